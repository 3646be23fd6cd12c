/*
 * Replaces a login state's registered methods with the set observed from the credential keystore
 * and leaves the other fields unchanged.
 */
package app.forgotpassword

import app.session.auth.AuthenticationMethod

internal class LoginStateOptionsLambda {
    operator fun invoke(
        state: LoginController.LoginState,
        options: Set<AuthenticationMethod>,
    ): LoginController.LoginState {
        return state.copy(
            registeredMethods = options,
        )
    }
}
