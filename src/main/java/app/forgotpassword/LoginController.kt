package app.forgotpassword

import app.session.auth.AuthenticationMethod
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes login state as a StateFlow, so collectors always receive the latest value.
 */
interface LoginController {
    val state: StateFlow<LoginState>

    fun reset()

    data class LoginState(
        val isLoggedIn: Boolean,
        val biometricsDeregistered: Boolean,
        val registeredMethods: Set<AuthenticationMethod>,
        val isUserActive: Boolean
    )
}
