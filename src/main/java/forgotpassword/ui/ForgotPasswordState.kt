/*
 * Holds the typed email and the reset request's outcome. From that outcome it derives the success
 * flag, the error, the button state and the field status that the screen reads.
 */
package forgotpassword.ui

import app.arch.Outcome as Async
import app.arch.Fail
import app.arch.Loading
import app.arch.Success
import app.arch.Idle as Uninitialized

import app.ui.ButtonState

import app.ui.textfield.InputStatus

internal data class ForgotPasswordState(
  val email: String = "",
  val forgotPasswordRequest: Async<Unit> = Uninitialized
) {

  val isSuccess = forgotPasswordRequest is Success<*>

  val error = (forgotPasswordRequest as? Fail<*>)?.error

  /**
   * A success also keeps the button in its loading look.
   */
  val buttonState = when (forgotPasswordRequest) {
    is Loading<*>, is Success<*> -> ButtonState.Loading
    else -> ButtonState.Default
  }

  val fieldState = when {
    (error != null) -> InputStatus.Error
    else -> InputStatus.Default
  }
}
