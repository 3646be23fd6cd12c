/*
 * Renders the biometric login route. It reads the route arguments from the back-stack entry, shows
 * the WebAuthn screen with callbacks built from them, and sends back presses to the retry
 * callback.
 */
package app.forgotpassword

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login.webauthn.WebAuthnLoginScreen

internal class BiometricRouteContent(
    private val onDismiss: () -> Unit,
    private val onLoginStateChanged: (Boolean) -> Unit,
    private val onLoginRetry: () -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The arguments are rebuilt from the entry on each recomposition, and promptForBiometrics
        // becomes the screen's loading-placeholder flag.
        val state = LoginWithWebAuthnRoute.RouteArguments(entry)
        WebAuthnLoginScreen(
            isLoadingPlaceholder = state.promptForBiometrics,
            onLoginSuccess = remember(state, onDismiss, onLoginStateChanged) {
                BiometricPromptAction(state, onDismiss, onLoginStateChanged)
            },
            onLoginWithPassword = NavigateToEmailRouteAction(navController),
        )
        // Always enabled, so system back calls onLoginRetry instead of popping this route.
        BackHandler(
            enabled = true,
            onBack = remember(onLoginRetry) { InvokeCallbackAction(onLoginRetry) },
        )
    }
}
