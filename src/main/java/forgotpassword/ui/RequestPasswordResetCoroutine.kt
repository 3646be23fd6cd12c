/*
 * Runs a password-reset request. The current email is checked and then sent through the view
 * model's authentication service. execute runs the send, and ResultReducer writes each outcome it
 * reports into the view model's state.
 */
package forgotpassword.ui

import android.util.Patterns

import app.arch.Outcome as Async
import app.arch.executeFlow as execute

import app.session.request.ForgotPassword as ForgotPasswordBody

import nz.alrevia.feature.login.forgotpassword.EmailEmptyException
import nz.alrevia.feature.login.forgotpassword.EmailInvalidException
import nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel

internal class RequestPasswordResetCoroutine(
  private val viewModel: ForgotPasswordViewModel
) {

  suspend fun requestPasswordReset() {
    val sendAction = SendResetEmailCoroutine(viewModel)
    execute(sendAction::sendResetEmail, viewModel.state, ResultReducer)
  }

  private class SendResetEmailCoroutine(
    private val viewModel: ForgotPasswordViewModel
  ) {

    suspend fun sendResetEmail() {
      // Reads the email when the request starts, so edits made afterwards do not change this
      // request.
      val email = viewModel.state.stateFlow.value.email
      when {
        // Empty and badly formed emails are rejected by throwing before any network call is made.
        email.isEmpty() -> throw EmailEmptyException
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> throw EmailInvalidException
        else -> {
          val body = ForgotPasswordBody(email = email)
          viewModel.authenticationService.forgotPassword(body)
        }
      }
    }
  }

  private object ResultReducer : Function2<ForgotPasswordState, Async<Unit>, ForgotPasswordState> {
    /**
     * Only the request outcome is replaced; the email stays as it is.
     */
    override fun invoke(state: ForgotPasswordState, resultState: Async<Unit>) =
      state.copy(forgotPasswordRequest = resultState)
  }
}
