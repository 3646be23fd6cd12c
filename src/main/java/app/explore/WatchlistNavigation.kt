package app.explore

import app.instrument.Instrument
import app.navigation.SyraViaRoute
import app.navigation.route.Route

private class WatchlistNavigation(private val callback: (Route) -> Unit) : (Instrument) -> Unit {
  override fun invoke(instrument: Instrument) {
    // The path uses the instrument code and forces the title bar on.
    callback(SyraViaRoute.create("/invest/watchlist/${instrument.code}", showTitleBar = true))
  }
}
