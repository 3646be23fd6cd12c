/*
 * Exposes activity lifecycle changes and navigation destination changes as cold flows; each
 * collection registers its own observer or listener and removes it when collection stops.
 */
package nz.alrevia.app.ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ComponentActivity.lifecycleState(): Flow<Lifecycle.State> =
    callbackFlow {
        // Emits the lifecycle's current state after each event, not the event itself; trySend
        // drops the value without suspending if the buffer is full.
        val observer = LifecycleEventObserver { source, _ -> trySend(source.lifecycle.currentState) }
        lifecycle.addObserver(observer)
        awaitClose { lifecycle.removeObserver(observer) }
    }

fun NavController.destinationState(): Flow<NavDestination> =
    callbackFlow {
        val listener = NavController.OnDestinationChangedListener { _, dest, _ -> trySend(dest) }
        addOnDestinationChangedListener(listener)
        awaitClose { removeOnDestinationChangedListener(listener) }
    }
