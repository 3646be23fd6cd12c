package nz.alrevia.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.auth.AuthState
import app.auth.LoginIntegrationScreen
import app.forgotpassword.LoginController
import app.router.Router
import app.router.RouterState
import app.theme.AlreviaTheme
import login.pin.BiometricLoginDialog
import syravia.compose.provideWebView

@Composable
private fun RootContentLambda(
    authState: AuthState,
    showBiometricDialog: MutableState<Boolean>,
    loginIntegration: LoginController.LoginState,
    appState: RouterState,
    activity: MainActivity
) {
    when (authState) {
        AuthState.Loading -> {
            AlreviaTheme {
                loginIntegration.provideWebView {
                    Router(state = appState, onExitClick = activity::finish)
                }
            }
            if (showBiometricDialog.value) {
                BiometricLoginDialog(
                    onDismiss = { showBiometricDialog.value = false }
                )
            }
        }

        else -> LoginIntegrationScreen({
            (authState as? AuthState.Redirect)?.open(activity)
        })
    }
}
