/*
 * Click handler that asks the view model to request a password reset.
 */
package forgotpassword.ui

import nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel

internal class ResetRequestAction(
  private val viewModel: ForgotPasswordViewModel
) : Function0<Unit> {

  override fun invoke() {
    viewModel.requestPasswordReset()
  }
}
