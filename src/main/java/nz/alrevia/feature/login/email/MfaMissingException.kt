/*
 * A singleton error whose code is the string resource for empty MFA input, held by CodeHolder.
 */
package nz.alrevia.feature.login.email

import app.arch.Coded
import app.arch.CodeHolder
import nz.alrevia.app.R

object MfaMissingException : Exception(), Coded {
    private val errorMessage = CodeHolder(R.string.error_mfa_input_empty)
    override val code: Int
        get() = errorMessage.code
}
