/*
 * Cross-fades between the contents drawn for successive async outcomes.
 */
package ui.async

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.arch.Outcome

/**
 * Shows [content] for the current [asyncState], cross-fading whenever the state changes;
 * [contentDescription] labels the transition.
 */
@Composable
fun <T> AsyncContent(
    asyncState: Outcome<T>,
    modifier: Modifier = Modifier,
    contentDescription: String,
    content: @Composable (Outcome<T>) -> Unit,
) {
    // The lambda receives the state being drawn, which during a fade is the old state for the
    // outgoing content; content must therefore read state and not asyncState.
    Crossfade(targetState = asyncState, modifier = modifier, label = contentDescription) { state ->
        content(state)
    }
}
