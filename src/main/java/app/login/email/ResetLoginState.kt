/*
 * Discards the given state and returns a fresh default LoginState.
 */
package app.login.email

internal object ResetLoginState : (LoginState) -> LoginState {
  override fun invoke(loginState: LoginState) = LoginState()
}
