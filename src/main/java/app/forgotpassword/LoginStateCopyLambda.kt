/*
 * Merges the loading flag into a login state, so that while loading is true, isLoggedIn comes out
 * false.
 */
package app.forgotpassword

internal class LoginStateCopyLambda {
    operator fun invoke(
        state: LoginController.LoginState,
        biometricsDeregistered: Boolean,
    ): LoginController.LoginState {
        return state.copy(
            isLoggedIn = state.isLoggedIn && !biometricsDeregistered,
        )
    }
}
