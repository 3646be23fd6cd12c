package app.navigation.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.navDeepLink
import app.navigation.route.Route

/**
 * Adds the route's destination to the graph as a dialog shown over the current screen, registered
 * under its pattern with its arguments and deep links.
 */
fun NavGraphBuilder.addDialogRoute(
    route: Route,
    properties: DialogProperties = DialogProperties(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    // Only the pattern is registered; callers open the dialog with navigateTo, which uses
    // routeName. properties default to DialogProperties(), so dismissal by back or outside tap
    // follows the library defaults.
    dialog(
        route = route.route,
        arguments = route.namedNavArguments,
        deepLinks = route.deepLinks.map { navDeepLink(it) },
        dialogProperties = properties,
        content = content,
    )
}
