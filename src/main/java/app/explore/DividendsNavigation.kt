/*
 * A no-argument action that hands the callback a route to the account dividends screen.
 */
package app.explore

import app.navigation.SyraViaRoute
import app.navigation.route.Route
import nz.alrevia.app.R

internal class DividendsNavigation(private val callback: (Route) -> Unit) : () -> Unit {
  override fun invoke() {
    callback(SyraViaRoute("account/dividends", R.string.auto_invest_dividends))
  }
}
