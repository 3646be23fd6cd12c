/*
 * Navigates to the search page with q set to the query state's value, read when invoked, with the
 * title bar hidden.
 */
package app.explore

import androidx.compose.runtime.State
import app.navigation.SyraViaRoute
import app.navigation.route.Route

class OpenSearchWithQuery(
    val query: State<String>,
    val navigateTo: (Route) -> Unit
) : () -> Unit {

    override fun invoke() {
        val route = SyraViaRoute("/invest/search?q=" + query.value, showTitleBar = false)
        navigateTo(route)
    }
}
