/*
 * Binds a fixed digit to a handler, giving a no-argument action that passes that digit on.
 */
package login.pin

import kotlin.jvm.internal.Lambda

internal class PinDigitAction(
    private val digit: Int,
    private val onClick: (Int) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClick(digit)
    }
}
