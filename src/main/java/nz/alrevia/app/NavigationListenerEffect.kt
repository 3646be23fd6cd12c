/*
 * Disposable effect that logs each navigation destination's route to every tracker of the
 * activity, for as long as the effect stays active.
 */
package nz.alrevia.app

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.router.RouterState

private class NavigationListenerEffect(
    private val appState: RouterState,
    private val activity: MainActivity
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            activity.trackers.forEach { it.logScreen(destination.route) }
        }
        appState.navController.addOnDestinationChangedListener(listener)

        // The same listener instance is removed on dispose, so repeated effects never stack
        // listeners.
        return scope.onDispose {
            appState.navController.removeOnDestinationChangedListener(listener)
        }
    }
}
