/*
 * Resolves a web path to a route through the view model and hands it to onPathResolved; paths with
 * no matching route are dropped.
 */
package syravia.compose

import app.navigation.route.ReloadableRoute
import app.navigation.route.Route
import nz.alrevia.feature.syravia.SyraViaViewModel

/**
 * Navigation between native and web (hybrid) screens
 */
internal class PathNavigationHandler(
    private val viewModel: SyraViaViewModel,
    private val onPathResolved: (Route) -> Unit
) : (String) -> Unit {

    override fun invoke(path: String) {
        val route = viewModel.findRoute(path)
        // Reloadable routes also set visibility from isReloadWebViewOnResult before navigation
        // happens.
        if (route is ReloadableRoute) {
            viewModel.setVisible(route.isReloadWebViewOnResult)
        }
        if (route != null) {
            onPathResolved(route)
        }
    }
}
