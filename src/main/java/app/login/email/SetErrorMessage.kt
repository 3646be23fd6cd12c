/*
 * Sets the error from arguments, which marks the email and password fields as errors.
 */
package app.login.email

internal class SetErrorMessage(val errorMessage: String) : (LoginState) -> LoginState {
  override fun invoke(loginState: LoginState) =
      loginState.copy(
          errorFromArgs = errorMessage,
      )
}
