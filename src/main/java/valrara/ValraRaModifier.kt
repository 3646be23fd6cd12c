/*
 * Adds a tap handler that unlocks staff mode. It takes the ValraRaViewModel from the current
 * ViewModelStoreOwner and watches its store state. It shows each tap message as a toast. While the
 * drawer is enabled, it counts taps until the fifth sets staffMode to true. Otherwise the modifier
 * is returned unchanged.
 */
package valrara

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nz.alrevia.lib.debug.ValraRaViewModel

/**
 * Modifier for the debug access
 */
fun Modifier.debugDrawerAccess(): Modifier = composed {
    val owner = LocalViewModelStoreOwner.current

    // Skip when the owning back stack entry has already been destroyed
    val currentState = (owner as? NavBackStackEntry)?.lifecycle?.currentState
    // A destroyed back stack entry gets the unmodified modifier back before any view model is
    // requested from it.
    if (currentState == Lifecycle.State.DESTROYED) {
        return@composed this
    }

    val viewModelStoreOwner = owner ?: throw IllegalStateException(
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    )

    val valraRaViewModel = hiltViewModel<ValraRaViewModel>(
        viewModelStoreOwner = viewModelStoreOwner
    )

    val state by valraRaViewModel.store.stateFlow.collectAsState()
    val context = LocalContext.current
    // A single remembered toast is reused, and cancelling it before setText makes a new message
    // replace the previous one instead of queueing behind it.
    val toast = remember { Toast.makeText(context, "", Toast.LENGTH_SHORT) }

    // Reruns only when the message text changes. A null message at zero taps shows nothing, and
    // taps past five keep the same text, so they show no new toast.
    LaunchedEffect(state.message) {
        state.message?.let {
            toast.cancel()
            toast.setText(it)
            toast.show()
        }
    }

    if (state.showDebugDrawer) {
        this.clickable {
            valraRaViewModel.store.reduce {
                it.copy(numberOfTaps = it.numberOfTaps + 1)
            }
            // The equality check means only the fifth tap launches the update; a sixth tap reads 6
            // and does nothing.
            if (valraRaViewModel.store.stateFlow.value.numberOfTaps == 5) {
                valraRaViewModel.viewModelScope.launch {
                    // This runs in viewModelScope, so the 500 ms wait and the write are not
                    // cancelled when this composable leaves composition.
                    delay(500)
                    valraRaViewModel.staffMode.set(true)
                }
            }
        }
    } else {
        this
    }
}
