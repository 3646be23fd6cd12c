/*
 * Keeps at most the first six characters of the typed MFA code and resets the response to Idle.
 */
package app.login.email

import app.arch.Idle

internal class SetMfaCode(val rawMfaCode: String) : (LoginState) -> LoginState {
  override fun invoke(loginState: LoginState) =
      loginState.copy(
          mfaCode = rawMfaCode.take(6),
          loginResponse = Idle,
      )
}
