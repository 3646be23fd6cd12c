/*
 * Wires the email and password screen's callbacks to navigation; only the login result leaves
 * through a callback, and every other event becomes a navigation call.
 */
package app.forgotpassword

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login.email.EmailAndPasswordScreen
import app.navigation.route.Route
import app.navigation.route.navigateTo

/**
 * Content of the email and password route: the login result goes to onResult, a login that needs
 * MFA opens the "mfa" route, and "forgot password" opens its sheet with the typed email.
 */
internal class EmailAndPasswordRouteContent(
    private val onResult: (Boolean) -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Back pops this entry; the forgot-password route receives whatever email was typed, for
        // prefilling.
        EmailAndPasswordScreen(
            onLoginSuccess = onResult,
            onForgotPassword = { email -> navController.navigateTo(ForgotPasswordRoute(emailToPrefill = email)) },
            onMfaRequired = { navController.navigateTo(Route.BaseRoute(route = "mfa")) },
            onBackPress = { navController.popBackStack() },
        )
    }
}
