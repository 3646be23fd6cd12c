package app.explore

import app.navigation.SyraViaRoute as syraViaRoute
import app.navigation.route.Route

class OpenSearch(val navigateTo: (Route) -> Unit) : () -> Unit {

    override fun invoke() {
        // Hides the top bar; SyraViaRoute has no option yet to autofocus the page's search field.
        val route = syraViaRoute("/invest/search", showTitleBar = false)
        navigateTo(route)
    }
}
