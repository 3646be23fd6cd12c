/*
 * Builds the account tab key and the account screens' native routes, each pairing a route name
 * with the app link paths that open it. Nothing is cached, so each call goes through
 * Route.BaseRoute.createNativeRoute again.
 */
package app.account

import app.deeplink.AppLinkBuilder
import app.navigation.route.NativeRoute
import app.navigation.route.Route
import app.nav.tabs.TabRoute

/**
 * AccountTab takes its route from this key.
 */
fun accountTabKey(): TabRoute {
    return TabRoute("account")
}

fun biometricsRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "biometrics",
        deepLinks = listOf(
            AppLinkBuilder("account/biometrics"),
        ),
    )
}

fun legalRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "legal",
        deepLinks = listOf(
            AppLinkBuilder("account/legal"),
        ),
    )
}

fun notificationsRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "notifications",
        deepLinks = listOf(
            AppLinkBuilder("account/notifications"),
            AppLinkBuilder("account/notification-settings"),
        ),
    )
}

fun pinRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "pin",
        deepLinks = listOf(
            AppLinkBuilder("account/pin"),
        ),
    )
}

fun securityRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "security",
        deepLinks = listOf(
            AppLinkBuilder("account/security"),
        ),
    )
}
