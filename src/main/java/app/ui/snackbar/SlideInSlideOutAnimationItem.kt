/*
 * Pairs a key with a composable that wraps the given content in its transition.
 */
package app.ui.snackbar

import androidx.compose.runtime.Composable

internal data class SlideInSlideOutAnimationItem<T>(
    val key: T,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit,
)
