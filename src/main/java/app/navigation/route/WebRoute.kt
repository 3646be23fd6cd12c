package app.navigation.route

/**
 * A path of the web app that opens a native screen instead: when the web view is asked to load
 * [path], the app navigates to [nativeRoute].
 */
data class WebRoute(
    val path: String,
    val nativeRoute: Route,
)
