package nz.alrevia.core.ui.util

import app.arch.Coded
import nz.alrevia.app.R
import nz.alrevia.core.session.session.AccountRestrictedException
import nz.alrevia.core.session.session.LoginError

/**
 * The message shown for a failure: a [Coded] error names its own string resource; a refused login
 * (a restricted account or a login error) carries the backend's message, which the login code put
 * in it; any other error reads as the generic unknown-error message.
 */
fun Throwable.toUiText(): UiText = when (this) {
    is Coded -> ResourceString(code)
    is AccountRestrictedException, is LoginError -> message?.let { LiteralString(it) } ?: ResourceString(R.string.error_unknown)
    else -> ResourceString(R.string.error_unknown)
}
