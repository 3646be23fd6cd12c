/*
 * Maps the login state's response to what the screen acts on: whether a request has finished,
 * which of three results it came to, and the password field's error. A Fail whose error is
 * MfaTokenRequiredException becomes MfaRequired and any other Fail becomes Failure. A response
 * that is neither Success nor Fail gives null and counts as not received.
 */
package app.login.email

import app.arch.Fail
import app.arch.Success
import nz.alrevia.core.session.session.MfaTokenRequiredException
import nz.alrevia.core.ui.util.UiText
import app.ui.textfield.InputStatus

/**
 * What a finished login request came to: signed in, asked for an MFA code, or failed otherwise.
 */
internal enum class LoginResult {
    Success,
    /**
     * Chosen only when the request failed with MfaTokenRequiredException.
     */
    MfaRequired,
    Failure,
}

/**
 * True once the login request has finished, whether it succeeded or failed.
 */
internal val LoginState.isLoginResponseReceived: Boolean
    get() = loginResponse is Success || loginResponse is Fail

/**
 * The result of the finished login request, or null while none has finished; a missing MFA token
 * is the MfaRequired result.
 */
internal val LoginState.loginResult: LoginResult?
    get() = when (val response = loginResponse) {
        is Success -> LoginResult.Success
        is Fail -> if (response.error is MfaTokenRequiredException) LoginResult.MfaRequired else LoginResult.Failure
        else -> null
    }

/**
 * The message shown under the password field: the form's error text while the credential fields
 * are in the error status.
 */
internal val LoginState.passwordError: UiText?
    get() = if (passwordStatus == InputStatus.Error) errorText else null
