/*
 * Maps each login state to a TimeoutState whose isUnlocked copies isLoggedIn.
 */
package app.router

import app.forgotpassword.LoginController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Tells whether the session is locked: it is unlocked while the user is logged in, and locks again
 * when the session times out and the login state is reset.
 */
class SessionTimeoutManager(loginIntegration: LoginController) {

    // One flow for the manager, so collectors that ask again keep collecting the same one.
    private val timeoutState: Flow<TimeoutState> =
        loginIntegration.state.map { state -> TimeoutState(isUnlocked = state.isLoggedIn) }

    /**
     * Every call returns the same instance; as the result of map it is cold, so each collector
     * follows the login state on its own.
     */
    fun isTimeOut(): Flow<TimeoutState> = timeoutState

    data class TimeoutState(val isUnlocked: Boolean)
}
