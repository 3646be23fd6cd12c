/*
 * Builds a new web path route on each call, always with the same name and path.
 */
package app.bridge

import app.navigation.route.Route
import app.navigation.route.WebPathRoute

/**
 * Route to the provided bridge pages of the web app.
 */
object ProvidedBridgeRoute {
    fun create(): Route = WebPathRoute(name = "provided-bridge", webPath = "/provided-bridge")
}
