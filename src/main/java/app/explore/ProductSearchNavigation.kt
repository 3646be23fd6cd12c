/*
 * Turns a selected fund code into a price-notification route and passes it to the callback.
 */
package app.explore

import app.explore.graph.PriceNotificationRoute
import app.navigation.route.Route

private class ProductSearchNavigation(private val callback: (Route) -> Unit) : (String) -> Unit {
  override fun invoke(code: String) {
    callback(PriceNotificationRoute(fundId = code))
  }
}
