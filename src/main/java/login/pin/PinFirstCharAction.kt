package login.pin

import kotlin.jvm.internal.Lambda

internal class PinFirstCharAction(
    private val pin: String,
    private val onPinChange: (String) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Derives the new PIN from the captured pin with the argument 1.
     */
    override fun invoke() {
        onPinChange(z20.x_2.p0(1, pin))
    }
}
