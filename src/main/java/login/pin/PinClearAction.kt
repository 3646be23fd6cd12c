/*
 * A no-argument action that always calls the wrapped handler with the digit 0.
 */
package login.pin

import kotlin.jvm.internal.Lambda

internal class PinClearAction(
    private val onClick: (Int) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClick(0)
    }
}
