package nz.alrevia.app.errors

import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.core.ui.util.toUiText

/**
 * Texts for errors that the server reported for a request.
 */
internal object ApiErrors {
    /**
     * The server's own message when the error carries one, else the text the error names.
     */
    fun toUiText(error: Throwable): UiText = error.message?.let { LiteralString(it) } ?: error.toUiText()
}
