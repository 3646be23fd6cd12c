/*
 * Navigates, when invoked, to the auto-invest route titled by the auto_invest string resource.
 */
package app.explore

import app.navigation.SyraViaRoute as syraViaRoute
import nz.alrevia.app.R
import app.navigation.route.Route

class OpenAutoInvest(val navigateTo: (Route) -> Unit) : () -> Unit {

    override fun invoke() {
        val route = syraViaRoute("auto-invest", R.string.auto_invest)
        navigateTo(route)
    }
}
