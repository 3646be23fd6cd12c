package app.explore

import app.navigation.SyraViaRoute
import app.navigation.route.Route

/**
 * The investment search page in the web wrapper, opened on [query] as given (not URL-encoded), with
 * the page's own search field in place of the top bar.
 */
internal fun manageInvestmentsSearch(query: String): Route =
    SyraViaRoute("/invest/search?q=$query", showTitleBar = false)
