/*
 * A singleton error whose code is the string resource for an empty reset email, held by
 * CodeHolder.
 */
package nz.alrevia.feature.login.forgotpassword

import app.arch.Coded
import app.arch.CodeHolder
import nz.alrevia.app.R

object EmailEmptyException : Exception(), Coded {
    private val errorMessage = CodeHolder(R.string.reset_password_email_empty)
    override val code: Int
        get() = errorMessage.code
}
