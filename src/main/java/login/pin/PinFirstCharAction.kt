package login.pin

import kotlin.jvm.internal.Lambda

internal class PinFirstCharAction(
    private val pin: String,
    private val onPinChange: (String) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Derives the new PIN from the captured pin by dropping its last digit (digits are appended at
     * the end, so this is the keypad's delete).
     */
    override fun invoke() {
        onPinChange(pin.dropLast(1))
    }
}
