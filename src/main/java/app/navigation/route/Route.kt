/*
 * Defines what every destination provides, with defaults so that a plain route needs only its
 * pattern: no arguments, no deep links, no transitions and no sign-in. addRouteToGraph and the
 * dialog and bottom-sheet builders read the pattern, arguments, deep links and transitions.
 * navigateTo reads routeName. BaseRoute makes each of these a constructor property, and its
 * companion builds the common case without arguments.
 */
package app.navigation.route

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder

/**
 * A destination of the app's navigation graph.
 *
 * [route] is the pattern the destination is registered under, with a `{name}` placeholder for
 * each of [namedNavArguments]; [routeName] is the concrete route that is navigated to, with the
 * placeholders filled in. A route without arguments uses its pattern for both.
 */
interface Route {
    val route: String

    /**
     * Must be overridden whenever route has placeholders; otherwise the pattern, braces included,
     * is what gets navigated to.
     */
    val routeName: String
        get() = route

    /**
     * An argument whose name matches a placeholder in route is parsed from the navigated route;
     * the others take their declared default.
     */
    val namedNavArguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * These are builder blocks, not built links; each is turned into a NavDeepLink when the
     * destination is registered, so one list serves screens, dialogs and sheets.
     */
    val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit>
        get() = emptyList()

    /**
     * A null transition leaves the navigation host's default animation in place.
     */
    val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?
        get() = null

    /**
     * Runs when another destination is pushed on top of this one.
     */
    val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
        get() = null

    /**
     * Runs when this destination comes back into view as the one above it is popped.
     */
    val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?
        get() = null

    /**
     * Runs when this destination itself is popped.
     */
    val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
        get() = null

    /**
     * Whether the user must be signed in before the route is opened, e.g. from an app link.
     */
    val requiresAuth: Boolean
        get() = false

    /**
     * A native route given by its parts; routes without arguments are made with
     * [createNativeRoute].
     */
    data class BaseRoute(
        override val route: String,
        override val namedNavArguments: List<NamedNavArgument> = emptyList(),
        override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit> = emptyList(),
        override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
        override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
        override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
        override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
        override val requiresAuth: Boolean = false,
    ) : NativeRoute {
        /**
         * createNativeRoute leaves arguments and transitions empty, so the routeName of the route
         * it builds equals its pattern.
         */
        companion object {
            /**
             * A native route without arguments: the path is both the pattern and the route
             * navigated to, reachable from outside the app by [deepLinks]; [requiresAuth] routes
             * open only once the user is signed in.
             */
            fun createNativeRoute(
                route: String,
                deepLinks: List<NavDeepLinkDslBuilder.() -> Unit> = emptyList(),
                requiresAuth: Boolean = false,
            ): BaseRoute = BaseRoute(route = route, deepLinks = deepLinks, requiresAuth = requiresAuth)
        }
    }
}
