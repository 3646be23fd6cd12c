/*
 * A singleton error whose code is the string resource for an empty reauthentication password, held
 * by CodeHolder.
 */
package nz.alrevia.feature.login.session.reauthentication

import app.arch.Coded
import app.arch.CodeHolder
import nz.alrevia.app.R

object PasswordMissingException : Exception(), Coded {
    private val errorMessage = CodeHolder(R.string.error_password_empty)
    override val code: Int
        get() = errorMessage.code
}
