/*
 * Turns a chosen AutoInvestPack into navigation to that pack's web path in ExploreState.routes. If
 * the pack has no entry, it falls back to the general "/auto-invest" path, and either way the
 * title bar is shown.
 */
package app.explore

import app.autoinvest.packs.AutoInvestPack
import app.navigation.SyraViaRoute
import app.navigation.route.Route

internal class InvestPackRouter(private val onNavigate: (Route) -> Unit, private val state: ExploreState) : (AutoInvestPack) -> Unit {
    override fun invoke(pack: AutoInvestPack) {
        onNavigate(
            SyraViaRoute(
                state.routes[pack] ?: "/auto-invest",
                showTitleBar = true,
            ),
        )
    }
}
