package app.router

import androidx.compose.runtime.DisposableEffectResult
import g7.k_2

internal class ListenerDisposable(
    private val owner: RouterState,
    private val listener: k_2.b_2
) : DisposableEffectResult {
    /**
     * Unregisters the listener from the nav controller when the effect leaves composition.
     */
    override fun dispose() {
        owner.navController.s.remove(listener)
    }
}
