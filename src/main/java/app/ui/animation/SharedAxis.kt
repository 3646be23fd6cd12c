/*
 * Builds matching enter and exit transitions for AnimatedContent from one 300 ms timing: both
 * slide a tenth of the container towards the given direction, the exit fades out during the first
 * 105 ms and the enter fades in over the remaining 195 ms after that delay. Callers pair
 * sharedAxisIn and sharedAxisOut with the same direction so both contents travel the same way.
 */
package app.ui.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * Shared-axis motion: the incoming and outgoing content move a short way along the same axis,
 * towards [towards], while one fades out and the other fades in.
 */
private const val DURATION_MILLIS = 300

/**
 * The outgoing content fades over the first part of the motion, the incoming one over the rest.
 */
private const val FADE_OUT_MILLIS = DURATION_MILLIS * 35 / 100

/**
 * The slide covers this fraction of the container, not the whole of it.
 */
private const val SLIDE_FRACTION = 10

/**
 * For a 1080 px wide container the incoming content starts 108 px away and slides home while
 * fading in from 105 ms to 300 ms.
 */
fun <S> AnimatedContentTransitionScope<S>.sharedAxisIn(
    towards: AnimatedContentTransitionScope.SlideDirection,
): EnterTransition =
    slideIntoContainer(
        towards = towards,
        animationSpec = tween(DURATION_MILLIS, easing = FastOutSlowInEasing),
        initialOffset = { fullOffset -> fullOffset / SLIDE_FRACTION },
    ) + fadeIn(
        animationSpec = tween(
            durationMillis = DURATION_MILLIS - FADE_OUT_MILLIS,
            delayMillis = FADE_OUT_MILLIS,
            easing = LinearOutSlowInEasing,
        ),
    )

/**
 * The outgoing content is invisible after 105 ms but keeps sliding until 300 ms.
 */
fun <S> AnimatedContentTransitionScope<S>.sharedAxisOut(
    towards: AnimatedContentTransitionScope.SlideDirection,
): ExitTransition =
    slideOutOfContainer(
        towards = towards,
        animationSpec = tween(DURATION_MILLIS, easing = FastOutSlowInEasing),
        targetOffset = { fullOffset -> fullOffset / SLIDE_FRACTION },
    ) + fadeOut(
        animationSpec = tween(durationMillis = FADE_OUT_MILLIS, easing = FastOutSlowInEasing),
    )
