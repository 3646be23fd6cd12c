/*
 * Wraps a tab name as an argument-less Route, so routeName equals name.
 */
package app.nav.tabs

import app.navigation.route.Route

/**
 * The root route of a tab of the bottom bar; the tab's name is its route.
 */
data class TabRoute(val name: String) : Route {
    override val route: String
        get() = name
}
