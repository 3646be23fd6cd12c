/*
 * Produces the enter transition for any destination change as a single shared instance: the new
 * entry always slides in along a shared axis with direction End, whatever its route.
 */
package app.router

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.ui.animation.sharedAxisIn

internal object EmptyNavHostLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        scope.sharedAxisIn(AnimatedContentTransitionScope.SlideDirection.End)
}
