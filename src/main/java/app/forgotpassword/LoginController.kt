package app.forgotpassword

import app.session.auth.AuthenticationMethod
import kotlinx.coroutines.flow.Flow

/**
 * Exposes login state as a flow; it has no value until the first state is worked out.
 */
interface LoginController {
    val state: Flow<LoginState>

    fun reset()

    data class LoginState(
        val isLoggedIn: Boolean,
        val biometricsDeregistered: Boolean,
        val registeredMethods: Set<AuthenticationMethod>,
        val isUserActive: Boolean
    )
}
