package app.directtransfer

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles top-up button click flow:
 * 1. Hides keyboard
 * 2. Pops back to the top-up screen
 * 3. Launches delayed callback to onTopUp
 */
internal class TopUpClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val onTopUp: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // Pops to the top-up screen while keeping it, so onTopUp runs against that screen.
        navController.popBackStack(topUpRoute().route, false)
        scope.launch {
            // Waits 500 ms so the pop and keyboard hide settle before the callback fires.
            delay(timeMillis = 500)
            onTopUp("top up")
        }
    }
}
