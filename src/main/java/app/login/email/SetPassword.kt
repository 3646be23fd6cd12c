/*
 * Stores the typed password and resets the login response to Idle.
 */
package app.login.email

import app.arch.Idle

internal class SetPassword(val password: String) : (LoginState) -> LoginState {
  override fun invoke(loginState: LoginState) =
      loginState.copy(
          password = password,
          loginResponse = Idle,
      )
}
