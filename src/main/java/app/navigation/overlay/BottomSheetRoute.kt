/*
 * Builds the bottom-sheet destination by hand. It copies the route's pattern, arguments and deep
 * links onto it before adding it to the graph.
 */
package app.navigation.overlay

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import androidx.navigation.navDeepLink
import app.navigation.route.Route
import app.ui.sheethost.BottomSheetNavigator

/**
 * Adds the route's destination to the graph as a bottom sheet over the current screen, registered
 * under its pattern with its arguments and deep links.
 */
fun NavGraphBuilder.addBottomSheetRoute(
    route: Route,
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    // The provider lookup throws unless BottomSheetNavigator has been added to the navigation
    // controller.
    val destination = BottomSheetNavigator.Destination(provider[BottomSheetNavigator::class], content)
    // Set before addDestination, because a destination with neither an id nor a route cannot be
    // added to the graph.
    destination.route = route.route
    route.namedNavArguments.forEach { argument -> destination.addArgument(argument.name, argument.argument) }
    // Each deep link is stored as a builder block and becomes a NavDeepLink here.
    route.deepLinks.forEach { deepLink -> destination.addDeepLink(navDeepLink(deepLink)) }
    addDestination(destination)
}
