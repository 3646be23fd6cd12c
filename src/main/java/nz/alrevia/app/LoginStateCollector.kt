package nz.alrevia.app

import androidx.compose.runtime.snapshotFlow
import app.crash2.rateLimited
import app.forgotpassword.LoginController
import app.router.RouterState
import kotlinx.coroutines.flow.drop

private suspend fun LoginStateCollector(
    loginIntegration: LoginController.LoginState,
    appState: RouterState
) {
    snapshotFlow {
        loginIntegration.isLoggedIn
    }
        .rateLimited()
        .drop(1)
        .collect {
            appState.pushLoginForSessionTimeout()
        }
}
