/*
 * Opens the watchlist page for the chosen instrument, building the path from its id and asking for
 * a title bar.
 */
package app.explore

import distill.model.Instrument
import app.navigation.SyraViaRoute
import app.navigation.route.Route

private class WatchlistNavigation(private val callback: (Route) -> Unit) : (Instrument) -> Unit {
  override fun invoke(instrument: Instrument) {
    callback(SyraViaRoute("/invest/watchlist/${instrument.id}", showTitleBar = true))
  }
}
