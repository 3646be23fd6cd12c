package app.navigation

/**
 * The route that opens this URL in a custom tab, without extra headers or a session.
 */
fun String.customTabRoute(): CustomTabRoute = CustomTabRoute(url = this)
