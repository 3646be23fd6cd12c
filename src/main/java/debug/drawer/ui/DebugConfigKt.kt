/*
 * Defines the route configs for the debug drawer: a native route built from the name debug, and a
 * root route named debug_root whose enter, exit and pop transitions all fade.
 */
package debug.drawer.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import app.navigation.route.NativeRoute
import app.navigation.route.Route

/**
 * Marked internal, so only code in this module can build this native route.
 */
internal fun debugConfig() = Route.BaseRoute.createNativeRoute("debug")

fun debugRootConfig(): NativeRoute {
  // the same animation serves both exit and pop-exit
  val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() }
  return Route.BaseRoute(
    "debug_root",
    emptyList(),
    emptyList(),
    enterTransition = { fadeIn() },
    exitTransition = exitTransition,
    popEnterTransition = { fadeIn() },
    popExitTransition = exitTransition
  )
}
