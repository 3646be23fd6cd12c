package app.navigation.route

/**
 * A route to a composable screen of the app, added to the navigation graph with
 * [addRouteToGraph].
 */
interface NativeRoute : Route
