/*
 * Runs one suspend step: it animates the held Animatable to 0 when hidden and otherwise to
 * offsetPx, using the given spec, and then calls onFinished.
 */
package app.ui.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates the slide to its target offset and then calls [onFinished].
 */
internal class AnimatedSlideContinuation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val hidden: Boolean,
    private val offsetPx: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val onFinished: () -> Unit,
) {
    suspend operator fun invoke() {
        animatable.animateTo(if (hidden) 0f else offsetPx, animationSpec)
        // This runs only after animateTo returns, so if the animation is cancelled and animateTo
        // throws, onFinished is skipped.
        onFinished()
    }
}
