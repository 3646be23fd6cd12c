/*
 * Holds the password reauthentication state together with the session service, the authentication
 * service and a dispatcher.
 */
package nz.alrevia.feature.login.session.reauthentication

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import kotlinx.coroutines.CoroutineDispatcher as AuthServiceApi
import app.auth.service.AuthService
import kotlinx.coroutines.CoroutineDispatcher as ChallengeLogger
import app.session3.AuthSessionService
import login.reauthentication.ReauthenticationState

class ReauthenticationPasswordViewModel(
    internal val userRepository: AuthSessionService,
    internal val authenticationService: AuthService,
    authService: ChallengeLogger,
) : ViewModel() {

    /**
     * ChallengeLogger and AuthServiceApi both alias CoroutineDispatcher, so this keeps the same
     * dispatcher.
     */
    private val authService: AuthServiceApi = authService

    internal val state = DefaultStore(ReauthenticationState())
}
