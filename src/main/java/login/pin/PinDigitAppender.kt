/*
 * Handles a digit press: a long-press haptic always plays, then the digit is appended to the
 * captured PIN and reported, but only while the PIN is shorter than maxLength.
 */
package login.pin

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.jvm.internal.Lambda

internal class PinDigitAppender(
    private val hapticFeedback: HapticFeedback,
    private val pin: String,
    private val maxLength: Int,
    private val onPinChange: (String) -> Unit
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(digit: Int) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        // Digits beyond the maximum PIN length are ignored
        if (pin.length < maxLength) {
            // For example, pin "12" and digit 3 report "123"; this object still holds "12"
            // afterwards.
            onPinChange("$pin$digit")
        }
    }
}
