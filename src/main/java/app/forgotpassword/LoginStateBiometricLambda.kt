package app.forgotpassword

import app.loginchoice.LoginChoice
import app.session.auth.AuthenticationMethod

internal class LoginStateBiometricLambda(
    private val integration: DefaultLoginIntegration,
) {
    suspend operator fun invoke(
        state: LoginChoice,
        loggedIn: Boolean,
    ): LoginController.LoginState {
        val method =
            when (state) {
                LoginChoice.None -> null
                LoginChoice.Biometric -> AuthenticationMethod.Biometric
                LoginChoice.Pin -> AuthenticationMethod.Pin
                LoginChoice.Password -> null
            }
        // Clears the stored credential for the chosen method on every emission; with
        // LoginChoice.None or Password there is none to clear.
        method?.let { integration.biometricAuthenticator.remove(it) }
        // The returned state always has no registered methods and both flags false; later steps in
        // the chain fill these in.
        return LoginController.LoginState(
            loggedIn,
            false,
            emptySet(),
            false,
        )
    }
}
