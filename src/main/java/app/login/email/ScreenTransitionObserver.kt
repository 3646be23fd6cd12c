/*
 * Compares the screen numbers before and after each state change. It reduces the view model's
 * state only when moving between screens 1 and 2.
 */
package app.login.email

import nz.alrevia.feature.login.email.LoginViewModel

/** Resets the login response when switching between screen 1 and screen 2. */
internal class ScreenTransitionObserver(private val viewModel: LoginViewModel) :
    (LoginState, LoginState) -> Unit {
    override fun invoke(previous: LoginState, next: LoginState) {
        val transition = Pair(previous.currentScreen, next.currentScreen)

        // Going back to screen 1 also clears the MFA requirement.
        if (transition.first == 2 && transition.second == 1) {
            viewModel.state.reduce(ClearLoginFailure)
        }

        if (transition.first == 1 && transition.second == 2) {
            viewModel.state.reduce(ClearLoginResult)
        }
    }
}
