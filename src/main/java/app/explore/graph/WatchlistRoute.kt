/*
 * Returns the native route named "watchlist" from createNativeRoute.
 */
package app.explore.graph

import app.navigation.route.Route

fun watchlistRoute(): Route = Route.BaseRoute.createNativeRoute("watchlist")
