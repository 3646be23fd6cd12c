/*
 * Picks the enter transition for a destination change by comparing the target entry's route with
 * each tab's root route: entering a tab root fades in over 200 ms, while any other destination
 * slides in along a shared axis with direction Start.
 */
package app.router

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import app.ui.animation.sharedAxisIn

internal class RouteNavHostLambda(
    private val routerState: RouterState,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition {
        val routes = routerState.tabList
        return if (routes.any { it.route.route == scope.targetState.destination.route }) {
            fadeIn(tween(200))
        } else {
            scope.sharedAxisIn(AnimatedContentTransitionScope.SlideDirection.Start)
        }
    }
}
