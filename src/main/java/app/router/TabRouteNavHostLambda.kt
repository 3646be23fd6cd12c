/*
 * Picks the exit transition for a destination change, fading out over 200 ms whenever either the
 * leaving or the arriving destination is a tab's root route, and otherwise sliding out along a
 * shared axis with direction Start.
 */
package app.router

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import app.ui.animation.sharedAxisOut

internal class TabRouteNavHostLambda(
    private val routerState: RouterState,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition {
        return when (
            routerState.tabList.any { it.route.route == scope.initialState.destination.route }
        ) {
            true -> {
                fadeOut(tween(200))
            }
            false -> {
                // Example: leaving a non-tab route for a tab root fades, while moving between two
                // non-tab routes slides.
                if (routerState.tabList.any { it.route.route == scope.targetState.destination.route }) {
                    fadeOut(tween(200))
                } else {
                    scope.sharedAxisOut(AnimatedContentTransitionScope.SlideDirection.Start)
                }
            }
        }
    }
}
