/*
 * Mutable holder for a recompose scope, the last seen key and pending animation items.
 */
package app.ui.snackbar

import androidx.compose.runtime.RecomposeScope

internal class SlideAnimationState<T> {
    var layer: RecomposeScope? = null
    var lastKey: Any? = Any()
    val pendingItems = mutableListOf<SlideInSlideOutAnimationItem<T>>()
}
