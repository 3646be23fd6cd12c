/*
 * Wraps a link string in a FullScreenVideoRoute and hands it to the navigation callback.
 */
package app.explore

import app.navigation.route.Route
import app.explore.graph.FullScreenVideoRoute

class NavigateToInstrument(private val onNavigate: (Route) -> Unit) : (String) -> Unit {
    override fun invoke(link: String) {
        val onNavigate = onNavigate
        onNavigate(FullScreenVideoRoute(link))
    }
}
