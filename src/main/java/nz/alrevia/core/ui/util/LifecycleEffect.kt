package nz.alrevia.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * An effect that can observe changes to its containing view's
 * [lifecycle][LocalLifecycleOwner].
 */
@Suppress("FunctionName")
@Composable
fun LifecycleEffect(onChange: (Lifecycle.State) -> Unit) {
    // Tracks the latest owner, so the effect key changes whenever the surrounding lifecycle owner
    // is replaced.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // Re-register the observer whenever the current lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        // Reports the state each event moves to. For example, ON_STOP gives CREATED.
        val observer = LifecycleEventObserver { _, event ->
            onChange(event.targetState)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops an old owner from calling onChange after this
        // composable leaves composition or the owner changes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
