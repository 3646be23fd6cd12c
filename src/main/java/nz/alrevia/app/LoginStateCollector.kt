/*
 * Watches the login flag as a flow and pushes the session-timeout login each time it changes to
 * false.
 */
package nz.alrevia.app

import androidx.compose.runtime.snapshotFlow
import app.forgotpassword.LoginController
import app.router.RouterState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

private suspend fun LoginStateCollector(
    loginIntegration: LoginController.LoginState,
    appState: RouterState
) {
    snapshotFlow {
        loginIntegration.isLoggedIn
    }
        .distinctUntilChanged()
        .drop(1)
        .collect { isLoggedIn ->
            if (!isLoggedIn) {
                appState.pushLoginForSessionTimeout()
            }
        }
}
