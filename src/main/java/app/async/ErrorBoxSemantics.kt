package app.async

import z1.c0_2
import z1.y_2

/**
 * Semantics block applied to the error text modifier.
 */
object ErrorBoxSemantics : (c0_2) -> Unit {
    override fun invoke(receiver: c0_2) {
        y_2.e(receiver)
    }
}
