package nz.alrevia.core.ui.util

import androidx.compose.runtime.Composable

/**
 * A block that produces the final text during composition.
 */
internal data class ComposableString(
    val block: @Composable () -> String,
) : UiText
