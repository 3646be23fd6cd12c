/*
 * Stores each login outcome in the state and updates whether MFA is required. A failure caused by
 * MfaTokenRequiredException turns it on, a success turns it off, and any other outcome keeps the
 * previous flag.
 */
package app.login.email

import app.arch.Fail
import app.arch.Outcome
import app.arch.Success
import app.session3.LoginResult
import nz.alrevia.core.session.session.MfaTokenRequiredException

internal object LoginResponseReducer : (LoginState, Outcome<LoginResult>) -> LoginState {
  override fun invoke(loginState: LoginState, response: Outcome<LoginResult>) =
      loginState.copy(
          loginResponse = response,
          mfaRequired =
              when (response) {
                is Fail -> {
                  when (response.error) {
                    is MfaTokenRequiredException -> true
                    else -> loginState.mfaRequired
                  }
                }
                is Success -> false
                else -> loginState.mfaRequired
              },
      )
}
