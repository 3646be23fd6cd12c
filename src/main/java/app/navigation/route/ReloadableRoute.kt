/*
 * A Route that carries one extra flag; its pattern and navigation work as for any other Route.
 */
package app.navigation.route

/**
 * A route opened from a web view that may change what the web page shows: when
 * [isReloadWebViewOnResult] is set, the web view reloads once the route returns.
 */
interface ReloadableRoute : Route {
    val isReloadWebViewOnResult: Boolean
}
