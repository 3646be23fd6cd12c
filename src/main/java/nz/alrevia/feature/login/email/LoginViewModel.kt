/*
 * Holds the email login state in a store wired to ScreenTransitionObserver, which receives this
 * view model.
 */
package nz.alrevia.feature.login.email

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher as ChallengeLogger
import kotlinx.coroutines.CoroutineDispatcher as AuthServiceApi
import app.login.email.LoginState
import app.login.email.ScreenTransitionObserver
import app.session3.ApiLoginHandler
import app.session3.SessionRepository
import app.arch.DefaultStore
import app.arch.collectInto

class LoginViewModel(
    userRepository: ApiLoginHandler,
    authService: ChallengeLogger,
) : ViewModel() {
    /**
     * This assignment compiles only because ApiLoginHandler is a SessionRepository.
     */
    internal val userRepository: SessionRepository = userRepository
    /**
     * ChallengeLogger and AuthServiceApi both alias CoroutineDispatcher, so the same dispatcher is
     * stored.
     */
    private val authService: AuthServiceApi = authService

    /**
     * Declared after both fields, so they are set before this is passed to
     * ScreenTransitionObserver.
     */
    internal val state = collectInto(DefaultStore(LoginState()), ScreenTransitionObserver(this))
}
