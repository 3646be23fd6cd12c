/*
 * Picks the exit transition from the leaving entry alone: when its route equals a tab's root route
 * it fades out over 200 ms, otherwise it slides out along a shared axis with direction End.
 */
package app.router

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import app.ui.animation.sharedAxisOut

internal class TabRouteCheckNavHostLambda(
    private val routerState: RouterState,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition {
        val patterns = routerState.tabList
        // Only the initial entry is checked, so the target destination never changes the choice.
        return when (
            patterns.any { it.route.route == scope.initialState.destination.route }
        ) {
            true -> {
                fadeOut(tween(200))
            }
            false -> {
                scope.sharedAxisOut(AnimatedContentTransitionScope.SlideDirection.End)
            }
        }
    }
}
