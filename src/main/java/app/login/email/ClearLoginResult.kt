/*
 * Copies the state with only the login response set back to Idle.
 */
package app.login.email

import app.arch.Idle

internal object ClearLoginResult : (LoginState) -> LoginState {
  override fun invoke(
      loginState: LoginState,
  ) = loginState.copy(loginResponse = Idle)
}
