/*
 * Hides the soft keyboard, then navigates single-top to the native route named processingfeeinfo.
 */
package app.directtransfer

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.navigateTo

internal class OpenProcessingFeeInfoAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // A null keyboard controller skips hiding and navigation still runs.
        keyboardController?.hide()
        val route = Route.BaseRoute.createNativeRoute("processingfeeinfo")
        navController.navigateTo(route) {
            launchSingleTop = true
        }
    }
}
