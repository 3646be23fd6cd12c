package nz.alrevia.feature.login.session.reauthentication

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import auth.AuthServiceApi
import app.auth.service.AuthService
import challenge.ChallengeLogger
import app.session3.AuthSessionService
import login.reauthentication.ReauthenticationState

class ReauthenticationPasswordViewModel(
    private val userRepository: AuthSessionService,
    private val authenticationService: AuthService,
    authService: ChallengeLogger,
) : ViewModel() {

    /**
     * Narrowed to AuthServiceApi; the state starts from a default ReauthenticationState.
     */
    private val authService: AuthServiceApi = authService

    val state = DefaultStore(ReauthenticationState())
}
