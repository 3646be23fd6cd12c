package app.ui

import z1.c0_2
import z1.y_2

/** Semantics applied to the button container. */
internal object SemanticsBlock : (c0_2) -> Unit {
    /**
     * Runs the semantics call with argument 0 for the node this block is applied to.
     */
    override fun invoke(it: c0_2) {
        y_2.f(it, 0)
    }
}
