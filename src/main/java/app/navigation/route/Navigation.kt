package app.navigation.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink

/**
 * The getter and the setter share this key, so a flag written on an entry is read back from the
 * same entry.
 */
private const val SHOULD_RELOAD = "shouldReload"

/**
 * Adds the route's destination to the graph: registered under its pattern, with its arguments,
 * deep links and transitions.
 */
fun NavGraphBuilder.addRouteToGraph(
    route: Route,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // route.route is the pattern with placeholders. A null transition here leaves the NavHost's
    // transition in effect for that direction.
    composable(
        route = route.route,
        arguments = route.namedNavArguments,
        deepLinks = route.deepLinks.map { navDeepLink(it) },
        enterTransition = route.enterTransition,
        exitTransition = route.exitTransition,
        popEnterTransition = route.popEnterTransition,
        popExitTransition = route.popExitTransition,
        content = content,
    )
}

/**
 * Navigates to the route's concrete [Route.routeName]. Not named `navigate`: NavController's own
 * generic `navigate(route: T)` member would be chosen over an extension of that name.
 */
fun NavController.navigateTo(route: Route, builder: NavOptionsBuilder.() -> Unit = {}) {
    // For example, a WebPathRoute named help with path a/b is navigated to as help?webPath=a%2Fb
    // and matches the pattern help?webPath={webPath}. navigate throws if no registered pattern
    // matches.
    navigate(route.routeName, builder)
}

/**
 * Opens the route with the default options. A [ContextRoute] has no destination in the graph and
 * is opened with the controller's context; any other route is navigated to, its destination being
 * registered in the graph under its pattern.
 */
fun NavController.addDefaultComposableRoute(route: Route) {
    // A ContextRoute has no destination in the graph, so navigating to it would find no match.
    if (route is ContextRoute) {
        route.register(context)
    } else {
        navigateTo(route)
    }
}

/**
 * Whether the screen of this entry is to load its data again, e.g. after a screen above it
 * changed that data. The flag lives in the entry's SavedStateHandle and is false until set.
 */
fun NavBackStackEntry.shouldReload(): Boolean =
    savedStateHandle.get<Boolean>(SHOULD_RELOAD) ?: false

/**
 * The flag stays as written until it is set again; reading it with shouldReload does not clear it.
 */
fun NavBackStackEntry.setShouldReload(shouldReload: Boolean) {
    savedStateHandle[SHOULD_RELOAD] = shouldReload
}
