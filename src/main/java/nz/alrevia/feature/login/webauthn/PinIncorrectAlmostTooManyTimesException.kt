/*
 * One shared Coded exception instance whose code is delegated to CodeHolder with the pin-failure
 * string.
 */
package nz.alrevia.feature.login.webauthn

import app.arch.CodeHolder
import app.arch.Coded
import nz.alrevia.app.R

object PinIncorrectAlmostTooManyTimesException: Exception(), Coded {
  override val code by CodeHolder(R.string.pin_failure_imminent)
}
