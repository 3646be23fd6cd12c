package nz.alrevia.feature.login.email

import androidx.lifecycle.ViewModel
import challenge.ChallengeLogger
import auth.AuthServiceApi
import app.login.email.LoginState
import app.login.email.ScreenTransitionObserver
import app.session3.ApiLoginHandler
import app.session3.SessionRepository
import app.arch.DefaultStore
import screenshot.CaptureRunner

class LoginViewModel(
    userRepository: ApiLoginHandler,
    authService: ChallengeLogger,
) : ViewModel() {
    /**
     * The constructor parameters are stored under their wider types, so only SessionRepository and
     * AuthServiceApi members are reachable here.
     */
    private val userRepository: SessionRepository = userRepository
    private val authService: AuthServiceApi = authService

    /**
     * State starts from a default LoginState, and screen transitions are observed through
     * ScreenTransitionObserver.
     */
    val state = CaptureRunner.collectInto(DefaultStore(LoginState()), ScreenTransitionObserver(this))
}
