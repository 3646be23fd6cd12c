/*
 * Compose helpers: a saver for nullable Long state, and the navigation controller's destination
 * exposed as state.
 */
package nz.alrevia.app.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Saves the value of a nullable Long state; a null value is not saved, so it comes back as the
 * state that the caller's init builds.
 */
val NullableLongStateSaver: Saver<MutableState<Long?>, Long> =
    Saver(
        save = { state -> state.value },
        restore = { value -> mutableStateOf(value) },
    )

/**
 * The controller's current destination as state: null until the graph has one, then each
 * destination it moves to.
 */
@Composable
fun NavController.currentDestinationAsState(): State<NavDestination?> {
    // The flow is built once per controller, so recomposition does not restart the collection.
    val destinations = remember(this) { destinationState() }
    // Seeded with the current destination, so the first frame already has it.
    return destinations.collectAsState(currentDestination)
}
