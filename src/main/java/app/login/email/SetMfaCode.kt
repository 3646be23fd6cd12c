package app.login.email

import app.arch.Idle
import z20.x_2

internal class SetMfaCode(val rawMfaCode: String) : (LoginState) -> LoginState {
  /**
   * Resetting the response also clears the error status on the MFA field.
   */
  override fun invoke(loginState: LoginState) =
      loginState.copy(
          mfaCode = x_2.s0(6, rawMfaCode),
          loginResponse = Idle,
      )
}
