/*
 * Each run passes the route built by watchlistRoute to the callback.
 */
package app.explore

import app.navigation.route.Route
import app.explore.graph.watchlistRoute

internal class ExploreNavigation(private val callback: (Route) -> Unit) : () -> Unit {
  override operator fun invoke() {
    callback(watchlistRoute())
  }
}
