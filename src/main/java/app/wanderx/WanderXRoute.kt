package app.wanderx

import app.navigation.route.Route
import app.navigation.route.WebPathRoute

/**
 * Route to the WanderX pages of the web app: [path] is placed under /wanderx as given, an empty
 * path opening the WanderX start page.
 */
data class WanderXRoute(
    val path: String,
) : Route by WebPathRoute(name = "wanderx", webPath = "/wanderx$path")
