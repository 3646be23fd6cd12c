/*
 * Wraps Navigation Compose's NavHost. It registers the start destination by its Route pattern and
 * fixes all four host-level transitions to shared-axis slides.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.route.Route
import app.ui.animation.sharedAxisIn
import app.ui.animation.sharedAxisOut

/**
 * A [NavHost] whose screens slide along the horizontal axis: a new screen comes in from the end
 * side and pushes the current one towards the start; going back reverses the direction.
 */
@Composable
fun SlidingNavHost(
    navController: NavHostController,
    startDestination: Route,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) {
    // Enter and exit both use Start, so the incoming and outgoing screens move together, and the
    // pop pair uses End. A destination added through addRouteToGraph with a non-null transition of
    // its own uses that one, and a null keeps these host defaults.
    NavHost(
        navController = navController,
        startDestination = startDestination.route,
        modifier = modifier,
        enterTransition = { sharedAxisIn(SlideDirection.Start) },
        exitTransition = { sharedAxisOut(SlideDirection.Start) },
        popEnterTransition = { sharedAxisIn(SlideDirection.End) },
        popExitTransition = { sharedAxisOut(SlideDirection.End) },
        builder = builder,
    )
}
