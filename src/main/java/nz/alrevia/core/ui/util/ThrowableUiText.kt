package nz.alrevia.core.ui.util

import app.arch.Coded
import nz.alrevia.app.R

/**
 * The message shown for a failure: a [Coded] error names its own string resource; any other error
 * reads as the generic unknown-error message.
 */
fun Throwable.toUiText(): UiText =
    if (this is Coded) ResourceString(code) else ResourceString(R.string.error_unknown)
