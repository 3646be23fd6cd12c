/*
 * Hosts the reauthentication flow in a sliding nav host that starts at the reauthenticate route.
 * That destination receives the action, the controller, the registered auth methods and the
 * caller's callbacks.
 */
package login.reauthentication

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.navigation.SlidingNavHost
import app.forgotpassword.LoginRoutes
import app.ui.toolbar.SheetSizeListener

@Composable
fun ReauthenticationNavHost(
    reauthAction: String,
    onReauthenticated: () -> Unit,
    onContentHeightChanged: SheetSizeListener,
    onReauthenticationCancelled: () -> Unit
) {
    val navigationController = rememberNavController()
    // When registeredAuthMethods() yields null, the function returns early and composes nothing.
    val provider = registeredAuthMethods() ?: return

    SlidingNavHost(navigationController, LoginRoutes.reauthenticateRoute()) {
        addReauthDestination(
            reauthAction,
            navigationController,
            provider,
            onReauthenticated,
            onReauthenticationCancelled,
            onContentHeightChanged
        )
    }
}
