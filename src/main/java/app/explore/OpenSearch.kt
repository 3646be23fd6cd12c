package app.explore

import c20.syraViaRoute
import app.navigation.route.Route

class OpenSearch(val navigateTo: (Route) -> Unit) : () -> Unit {

    override fun invoke() {
        // Hides the top bar and autofocuses the search field in the web page.
        val route = syraViaRoute("/invest/search", hideTopBar = true, autoFocus = true)
        navigateTo(route)
    }
}
