/*
 * Navigates, when invoked, to the zalvenix route titled by the round_ups string resource.
 */
package app.explore

import app.navigation.SyraViaRoute as syraViaRoute
import nz.alrevia.app.R
import app.navigation.route.Route

class OpenZalveNix(val navigateTo: (Route) -> Unit) : () -> Unit {

    override fun invoke() {
        val route = syraViaRoute("explore/zalvenix", R.string.round_ups)
        navigateTo(route)
    }
}
