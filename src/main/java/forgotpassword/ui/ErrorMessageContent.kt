/*
 * Shows the error of a failed reset request under the email field, and nothing while no failure is
 * held.
 */
package forgotpassword.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import nz.alrevia.core.ui.util.toUiText

import feedback.ErrorText

internal class ErrorMessageContent(private val state: State<ForgotPasswordState>) {

  @Composable
  fun Content() {
    state.value.error?.let { error ->
      ErrorText(error.toUiText().resolve())
    }
  }
}
