/*
 * Chooses the root screen from the update state. With no update, it shows the themed router inside
 * a web view provider, plus the biometric dialog while its flag is set. Any other state shows an
 * update-required screen.
 */
package nz.alrevia.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.update.UpdateRequiredScreen
import app.update.UpdateState
import app.forgotpassword.LoginController
import app.router.Router
import app.router.RouterState
import app.theme.AppTheme
import app.theme.isDarkTheme
import login.pin.BiometricLoginDialog
import syravia.compose.provideWebView

@Composable
internal fun MainContent(
    authState: UpdateState,
    showBiometricDialog: MutableState<Boolean>,
    loginIntegration: LoginController.LoginState,
    appState: RouterState,
    activity: MainActivity
) {
    when (authState) {
        UpdateState.NoUpdate -> {
            AppTheme(isDarkTheme()) {
                provideWebView(loginIntegration) {
                    // Back during re-authentication finishes the activity.
                    Router(routerState = appState, onBackDuringReAuth = activity::finish)
                }
            }
            // Dismissing clears the shared flag, so the dialog stays hidden until something sets
            // it again.
            if (showBiometricDialog.value) {
                BiometricLoginDialog(
                    onDismiss = { showBiometricDialog.value = false }
                )
            }
        }

        else -> UpdateRequiredScreen({
            (authState as? UpdateState.UpdateAction)?.startUpdate(activity)
        })
    }
}
