/*
 * Copies the state with only a new current screen number.
 */
package app.login.email

internal class SetCurrentScreen(val screen: Int) : (LoginState) -> LoginState {
  override fun invoke(loginState: LoginState) =
      loginState.copy(
          currentScreen = screen,
      )
}
