/*
 * An enter transition that waits 90 ms, then over 220 ms fades in while scaling up from 92% to
 * full size; the 90 ms delay equals the fades' duration, so it starts as they end.
 */
package debug.drawer.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn

private object ScaleInTransitionSpec : (Transitionable) -> EnterTransition {
    override fun invoke(context: Transitionable): EnterTransition =
        fadeIn(
            animationSpec = tween(
                durationMillis = 220,
                delayMillis = 90,
            ),
        ) + scaleIn(
            animationSpec = tween(
                durationMillis = 220,
                delayMillis = 90,
            ),
            initialScale = 0.92f,
        )
}
