/*
 * Shows the current snackbar from a SnackbarHostState as a card that slides vertically in and out
 * and can be swiped sideways to dismiss it. SnackbarHost owns the swipe state and a hidden flag
 * and hands the horizontal offset down to SnackbarHostContent. SnackbarHostContent dismisses each
 * snackbar after its timeout and passes it to SnackbarStack. SnackbarStack keeps outgoing
 * snackbars composed until their slide-out animation ends, so old and new cards can animate at the
 * same time.
 */
package app.ui.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.theme.AppTheme
import app.theme.LocalAppColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 0.dp,
) {
    AppTheme {
        // Measured by onSizeChanged below, this size sets how far a swipe travels.
        var size by remember { mutableStateOf(Size.Zero) }
        // Every snackbar gets its own swipe state
        val swipeableState = key(hostState.currentSnackbarData) {
            rememberSwipeableState(SlideDirection.Initial)
        }
        var hidden by remember { mutableStateOf(false) }
        // A newly shown snackbar starts visible again
        LaunchedEffect(hostState.currentSnackbarData) {
            if (hostState.currentSnackbarData != null) {
                hidden = false
            }
        }
        val scope = rememberCoroutineScope()
        // Swipe distance is the measured width, or 1 before the first measurement
        val swipeDistance = remember(size) { if (size.width == 0f) 1f else size.width }
        // The effect exists only while a swipe animation runs, so onDispose fires when that
        // animation stops. If the card settled on a side anchor, it is hidden at once and the
        // snackbar is dismissed.
        if (swipeableState.isAnimationRunning) {
            DisposableEffect(Unit) {
                onDispose {
                    if (swipeableState.currentValue != SlideDirection.Initial) {
                        hidden = true
                        scope.launch {
                            hostState.currentSnackbarData?.dismiss()
                        }
                    }
                }
            }
        }

        // With a measured width of 300 px the anchors are -300, 0 and 300. The 0.5 threshold means
        // a drag released past roughly 150 px settles on that side, and a shorter drag returns to
        // the centre.
        SnackbarHostContent(
            modifier = modifier
                .onSizeChanged { size = it.toSize() }
                .swipeable(
                    state = swipeableState,
                    anchors = mapOf(
                        -swipeDistance to SlideDirection.Left,
                        0f to SlideDirection.Initial,
                        swipeDistance to SlideDirection.Right,
                    ),
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.5f) },
                )
                .padding(bottom = bottomPadding),
            hostState = hostState,
            offsetX = swipeableState.offset,
            hidden = hidden,
            content = { data ->
                SnackbarLambdas.ErrorSnackbarLambda(data)
            },
        )
    }
}

@Composable
fun SnackbarStack(
    current: SnackbarData?,
    offsetX: State<Float>,
    hidden: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (SnackbarData) -> Unit,
) {
    // The state lives across recompositions and holds the last seen snackbar, the list of items
    // still on screen, and the scope to invalidate.
    val state = remember { SlideAnimationState<SnackbarData?>() }
    // The item list is rebuilt only when the current snackbar changes. Items already present are
    // kept and the new one is appended. A null current adds nothing because nulls are filtered
    // out. For example, showing A and then B gives [A, B]: A slides out while B slides in.
    if (current != state.lastKey) {
        state.lastKey = current
        val keys = state.pendingItems.map { it.key }.toMutableList()
        if (!keys.contains(current)) {
            keys.add(current)
        }
        state.pendingItems.clear()
        keys.filterNotNull().mapTo(state.pendingItems) { key ->
            SlideInSlideOutAnimationItem(key) { children ->
                val isVisible = key == current
                // Offscreen items sit 200 dp below their resting place.
                val offsetY = with(LocalDensity.current) { 200.dp.toPx() }
                val animationSpec = spring<Float>(dampingRatio = 0.7f, stiffness = 650f)
                // Once an item finishes sliding out and is no longer current, it is removed from
                // the list. The stored recompose scope is then invalidated so the Box drops it.
                val onAnimationFinish = {
                    if (key != state.lastKey) {
                        state.pendingItems.removeAll { it.key == key }
                        state.layer?.invalidate()
                    }
                }
                // Visible snackbars slide up from below, outgoing ones slide down
                val animatable = remember { Animatable(if (!isVisible) 0f else offsetY) }
                LaunchedEffect(isVisible) {
                    animatable.animateTo(if (isVisible) 0f else offsetY, animationSpec)
                    onAnimationFinish()
                }
                val animatedY = animatable.asState()
                Box(
                    modifier = Modifier
                        .then(
                            if (hidden) {
                                Modifier.alpha(0f)
                            } else {
                                Modifier.graphicsLayer(
                                    translationX = offsetX.value,
                                    translationY = animatedY.value,
                                )
                            },
                        )
                        .semantics {
                            // Gives accessibility services a dismiss action. Returning true
                            // reports that the action was handled.
                            dismiss {
                                key.dismiss()
                                true
                            }
                        },
                ) {
                    children()
                }
            }
        }
    }
    Box(modifier) {
        // Recorded here so the onAnimationFinish callbacks can recompose exactly this Box.
        state.layer = currentRecomposeScope
        state.pendingItems.forEach { item ->
            val itemKey = item.key
            // Keying by the snackbar data keeps each item's remembered Animatable attached to the
            // same item as the list shrinks or grows.
            key(itemKey) {
                item.transition {
                    if (itemKey != null) {
                        content(itemKey)
                    }
                }
            }
        }
    }
}

@Composable
fun SnackbarCaption(
    text: String,
    modifier: Modifier = Modifier,
) {
    // A card with 6 dp elevation and 6 dp corners on the theme's snackbar background, inset by 12
    // dp of outer padding.
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
        modifier = modifier.padding(12.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.snackbarBackground),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(6.dp)),
    ) {
        Text(text = text)
    }
}

@Composable
fun SnackbarHostContent(
    hostState: SnackbarHostState,
    offsetX: State<Float>,
    hidden: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (SnackbarData) -> Unit,
) {
    val currentSnackbarData = hostState.currentSnackbarData
    val accessibilityManager = LocalAccessibilityManager.current

    // Dismisses the current snackbar once its (accessibility adjusted) timeout has passed
    LaunchedEffect(currentSnackbarData) {
        if (currentSnackbarData != null) {
            val snackbarDuration = currentSnackbarData.visuals.duration
            val hasAction = currentSnackbarData.visuals.actionLabel != null
            // Indefinite maps to Long.MAX_VALUE, so the delay never ends in practice. The snackbar
            // then leaves only through a swipe, an accessibility dismiss, or a new current
            // snackbar cancelling this effect.
            val timeoutDuration = when (snackbarDuration) {
                SnackbarDuration.Short -> 4000L
                SnackbarDuration.Long -> 10000L
                SnackbarDuration.Indefinite -> Long.MAX_VALUE
            }
            // The accessibility manager may lengthen the base time; a Long snackbar with an action
            // can wait beyond 10000 ms. Without a manager the base time is used as is.
            val duration = accessibilityManager?.calculateRecommendedTimeoutMillis(
                originalTimeoutMillis = timeoutDuration,
                containsIcons = false,
                containsText = true,
                containsControls = hasAction,
            ) ?: timeoutDuration
            delay(duration)
            currentSnackbarData.dismiss()
        }
    }

    SnackbarStack(
        current = currentSnackbarData,
        offsetX = offsetX,
        hidden = hidden,
        modifier = modifier,
        content = content,
    )
}

/**
 * Suspends until the shown snackbar is dismissed. The message is prefixed with "#error# " and uses
 * the Long duration, which is a 10000 ms base timeout in SnackbarHostContent.
 */
suspend fun showErrorSnackbar(hostState: SnackbarHostState, message: String) {
    hostState.showSnackbar(
        message = "#error# $message",
        duration = SnackbarDuration.Long,
    )
}
