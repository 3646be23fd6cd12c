/*
 * Boxes one Waiter; toString shows the wrapped waiter's own text.
 */
package produce

import kotlinx.coroutines.Waiter

/**
 * Wraps a [Waiter].
 */
internal class WaiterWrapper(@JvmField val waiter: Waiter) {
    override fun toString(): String = "WaiterEB($waiter)"
}
