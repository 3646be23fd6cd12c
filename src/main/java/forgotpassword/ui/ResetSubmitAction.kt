/*
 * Handles the keyboard Done action. It hides the soft keyboard when a controller is present, then
 * starts the same reset request as the send button.
 */
package forgotpassword.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

import nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel

internal class ResetSubmitAction(
  private val keyboardController: SoftwareKeyboardController?,
  private val viewModel: ForgotPasswordViewModel
) : Function1<KeyboardActionScope, Unit> {

  override fun invoke(scope: KeyboardActionScope) {
    keyboardController?.hide()
    viewModel.requestPasswordReset()
  }
}
