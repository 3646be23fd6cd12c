/*
 * Records a SelectBankEvent, then in a coroutine hides the keyboard, waits 300 ms and navigates
 * single-top to the bank selection route.
 */
package app.directtransfer

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.navigation.route.navigateTo
import events.SelectBankEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nz.alrevia.core.tracking.AnalyticsViewModel

internal class TrackPaymentAction(
    private val analytics: AnalyticsViewModel,
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // track is called before launch, so it happens even if the scope is cancelled before the
        // delay ends.
        analytics.track(SelectBankEvent())
        scope.launch {
            keyboardController?.hide()
            delay(300)
            navController.navigateTo(selectBankRoute()) {
                launchSingleTop = true
            }
        }
    }
}
