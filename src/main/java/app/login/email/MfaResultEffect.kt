/*
 * Once the login state is complete, passes its MFA-required flag to the caller, then reduces the
 * state with ResetLoginState.
 */
package app.login.email

import nz.alrevia.feature.login.email.LoginViewModel

internal suspend fun MfaResultEffect(
    onMfaLoginSuccessful: (isMfaRequired: Boolean) -> Unit,
    model: LoginViewModel,
    state: LoginState
) {
    if (state.isLoginComplete) {
        onMfaLoginSuccessful(state.isMfaRequired)
        model.state.reduce(ResetLoginState)
    }
}
