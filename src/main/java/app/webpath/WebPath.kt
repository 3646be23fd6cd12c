package app.webpath

import app.navigation.SyraViaRoute
import app.navigation.route.Route

/**
 * The route that shows the web app's page at this path in the app's web wrapper, under no title
 * resource. A page opened from a deep link comes from outside the app, so it shows the title bar
 * and its back button; a page opened within a flow of the app leaves the bar to the flow.
 */
fun String.buildWebPath(fromDeepLink: Boolean = false): Route =
    SyraViaRoute(
        titleRes = 0,
        startPath = this,
        showTitleBar = fromDeepLink,
        modifiesState = false,
    )
