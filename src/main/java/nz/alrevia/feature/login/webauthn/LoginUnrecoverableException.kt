/*
 * Singleton Coded exception whose code is delegated to CodeHolder with an unknown-error string
 * resource.
 */
package nz.alrevia.feature.login.webauthn

import app.arch.CodeHolder
import app.arch.Coded
import nz.alrevia.app.R

object LoginUnrecoverableException: Exception(), Coded {
  override val code by CodeHolder(R.string.error_unknown_use_password)
}
