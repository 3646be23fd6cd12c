/*
 * Registers a nested reauthentication graph under the reauthenticate route, holding a WebAuthn
 * screen and a password screen. Both screens get the same action, success callback and height
 * listener. On back or failure, each screen pops the back stack, and the flow counts as cancelled
 * only when nothing could be popped.
 */
package login.reauthentication

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import app.forgotpassword.LoginRoutes
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.addRouteToGraph as composable
import app.session.auth.AuthenticationMethod
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback

public fun NavGraphBuilder.addReauthDestination(
    action: String,
    navController: NavHostController,
    registeredAuthMethods: Set<AuthenticationMethod>,
    onReauthenticated: () -> Unit,
    onReauthenticationCancelled: () -> Unit,
    onContentHeightChanged: SheetSizeListener,
) {
    // Any registered method, of whatever kind, starts on the WebAuthn screen; an empty set opens
    // straight on the password screen.
    val startDestination = if (registeredAuthMethods.isNotEmpty()) {
        AuthMethodTypes.WEBAUTHN_METHOD
    } else {
        AuthMethodTypes.PASSWORD_METHOD
    }

    val route = LoginRoutes.reauthenticateRoute()

    navigation(startDestination = startDestination.route, route = route.route) {
        // composable here is addRouteToGraph under an import alias, not the Navigation library's
        // composable.
        composable(route= AuthMethodTypes.WEBAUTHN_METHOD) { _ ->
            Box(modifier = Modifier.fillMaxSize()) {
                // popBackStack returns false when no entry was removed, so a failure with nothing
                // behind this screen reports cancellation instead of leaving the user stranded.
                ReauthenticationScreen(
                    action = action,
                    onReauthenticationPasswordClicked = { navController.addDefaultComposableRoute(AuthMethodTypes.PASSWORD_METHOD) },
                    onReauthenticated = onReauthenticated,
                    onReauthenticationFailed = { if (!navController.popBackStack()) onReauthenticationCancelled() },
                    modifier = Modifier.withSizeCallback(onContentHeightChanged),
                )
            }
        }

        composable(route= AuthMethodTypes.PASSWORD_METHOD) { _ ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Back follows the same rule as WebAuthn failure, so when this is the start
                // screen, backing out cancels the whole flow.
                ReauthenticationPasswordScreen(
                    action = action,
                    onReauthenticated = onReauthenticated,
                    onBackPress = { if (!navController.popBackStack()) onReauthenticationCancelled() },
                    modifier = Modifier.withSizeCallback(onContentHeightChanged),
                )
            }
        }
    }
}
