/*
 * The exit counterpart of the fade-in: fades content out over 90 ms, leaving the Transitionable
 * argument unused.
 */
package debug.drawer.ui

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut

private object FadeOutTransitionSpec : (Transitionable) -> ExitTransition {
    override fun invoke(context: Transitionable): ExitTransition =
        fadeOut(
            animationSpec = tween(
                durationMillis = 90,
            ),
        )
}
