/*
 * Singleton Coded exception whose code is delegated to CodeHolder with the incorrect-PIN string.
 */
package nz.alrevia.feature.login.webauthn

import app.arch.CodeHolder
import app.arch.Coded
import nz.alrevia.app.R

object PinIncorrectException: Exception(), Coded {
  override val code by CodeHolder(R.string.incorrect_pin)
}
