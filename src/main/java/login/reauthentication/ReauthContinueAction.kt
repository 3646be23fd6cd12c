/*
 * Hides the soft keyboard if there is one, waits 200 milliseconds, then invokes the continue
 * callback.
 */
package login.reauthentication

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class ReauthContinueAction(
    private val label: SoftwareKeyboardController?,
    private val onContinue: () -> Unit,
) {
    suspend fun run() {
        label?.hide()
        delay(200)
        onContinue()
    }
}
