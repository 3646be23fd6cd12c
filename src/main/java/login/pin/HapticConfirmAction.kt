/*
 * Wraps a click handler so that each call first plays a keyboard-tap haptic on the given view and
 * then runs the handler.
 */
package login.pin

import android.view.HapticFeedbackConstants
import android.view.View
import kotlin.jvm.internal.Lambda

class HapticConfirmAction(
    private val view: View,
    private val onClick: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        onClick()
    }
}
