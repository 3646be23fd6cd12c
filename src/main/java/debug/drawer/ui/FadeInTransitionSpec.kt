/*
 * An enter transition that fades content in over 90 ms, ignoring the Transitionable it is given.
 */
package debug.drawer.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

private object FadeInTransitionSpec : (Transitionable) -> EnterTransition {
    override fun invoke(context: Transitionable): EnterTransition =
        fadeIn(
            animationSpec = tween(
                durationMillis = 90,
            ),
        )
}
