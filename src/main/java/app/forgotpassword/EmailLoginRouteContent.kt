/*
 * Shows the MFA screen for this route and passes its success result straight to onResult. Back
 * presses go to a ReturnToLoginAction, and the back-stack entry is never read.
 */
package app.forgotpassword

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login.email.MfaScreen

internal class EmailLoginRouteContent(
    private val onResult: (authenticated: Boolean) -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(ignored: NavBackStackEntry) {
        MfaScreen(
            onMfaLoginSuccessful = onResult,
            onBackPress = ReturnToLoginAction(navController),
        )
    }
}
