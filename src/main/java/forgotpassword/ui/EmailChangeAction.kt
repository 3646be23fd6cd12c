/*
 * Forwards each edit of the email field to the view model's email update as a reusable callback.
 */
package forgotpassword.ui

import nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel

internal class EmailChangeAction(
  private val viewModel: ForgotPasswordViewModel
) : Function1<String, Unit> {

  override fun invoke(email: String) {
    viewModel.updateEmailAction(email)
  }
}
