/*
 * Copies the state with the login response set back to Idle and MFA marked as not required.
 */
package app.login.email

import app.arch.Idle

internal object ClearLoginFailure : (LoginState) -> LoginState {
  override fun invoke(loginState: LoginState) =
      loginState.copy(
          loginResponse = Idle,
          mfaRequired = false,
      )
}
