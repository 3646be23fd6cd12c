/*
 * Fixed text that resolve returns unchanged during composition.
 */
package nz.alrevia.core.ui.util

internal data class LiteralString(
    val literal: String,
) : UiText
