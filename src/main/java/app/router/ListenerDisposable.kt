/*
 * Disposal result that removes the given destination-change listener from the owner's
 * navController once the surrounding effect is disposed.
 */
package app.router

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

internal class ListenerDisposable(
    private val owner: RouterState,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        owner.navController.removeOnDestinationChangedListener(listener)
    }
}
