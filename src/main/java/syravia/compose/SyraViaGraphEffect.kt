package syravia.compose

import app.navigation.SyraViaRoute
import app.navigation.route.setShouldReload
import g7.k_2

class SyraViaGraphEffect(
    private val graphState: SyraViaRoute.GraphState,
    private val navController: k_2
) : () -> Unit {

    override operator fun invoke() {
        if (graphState.shouldReload) {
            // Nothing is marked when m() returns null.
            navController.m()?.let { it.setShouldReload(true) }
        }
    }
}
