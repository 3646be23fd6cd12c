/*
 * Holds the immutable state of the login screen. The reducers in this package copy it with new
 * input, outcome, MFA flag or screen number. Its derived properties turn the outcome into loading,
 * error and input-status values for display.
 */
package app.login.email

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import app.session3.LoginResult
import app.ui.textfield.InputStatus
import nz.alrevia.core.ui.util.toUiText
import nz.alrevia.core.session.session.MfaTokenRequiredException
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.UiText

internal data class LoginState(
  val email: String = "",
  val password: String = "",
  val mfaCode: String = "",
  val loginResponse: Outcome<LoginResult> = Idle,
  val mfaRequired: Boolean = false,
  val currentScreen: Int = 1,
  val errorFromArgs: String? = null,
) {
  val isLoading: Boolean
    get() = loginResponse is Loading

  val isResponseFinal: Boolean
    get() = loginResponse is Success

  // A missing MFA token is not shown as an input error.
  private val hasError: Boolean
    get() =
        loginResponse is Fail && loginResponse.error !is MfaTokenRequiredException ||
            errorFromArgs != null

  /**
   * Email and password use the same hasError rule, so both fields show an error together.
   */
  val emailStatus: InputStatus
    get() = if (hasError) InputStatus.Error else InputStatus.Default

  /**
   * A login failure's message takes priority over the error passed in from arguments.
   */
  val errorText: UiText?
    get() =
        (loginResponse as? Fail)?.error?.toUiText()
          ?: errorFromArgs?.let { LiteralString(it) }

  val passwordStatus: InputStatus
    get() = if (hasError) InputStatus.Error else InputStatus.Default

  val failure: Throwable?
    get() = (loginResponse as? Fail)?.error

  /**
   * Unlike email and password, any failure marks the MFA input as an error, even a missing MFA
   * token.
   */
  val mfaStatus: InputStatus
    get() = if (failure == null) InputStatus.Default else InputStatus.Error

  val isMfaRequired: Boolean
    get() = loginResponse.value?.isActive ?: false
}
