/*
 * Navigates to the "/auto-invest" web path with a title bar, the same path InvestPackRouter uses
 * when a pack has no route.
 */
package app.explore

import app.navigation.SyraViaRoute
import app.navigation.route.Route

class OpenAutoInvest2(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigate(
            SyraViaRoute(
                "/auto-invest",
                showTitleBar = true,
            ),
        )
    }
}
