package app.account

import androidx.biometric.a0_2
import app.deeplink.AppLinkBuilder
import app.navigation.route.NativeRoute
import app.navigation.route.Route
import app.nav.tabs.TabRoute

/**
 * Each call builds a new TabRoute with the key "account".
 */
fun accountTabKey(): TabRoute {
    return TabRoute("account")
}

/**
 * Native routes each pair a route name with a deep-link path under "account/".
 */
fun biometricsRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "biometrics",
        deepLinks = a0_2.G(
            AppLinkBuilder("account/biometrics"),
        ),
    )
}

fun legalRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "legal",
        deepLinks = a0_2.G(
            AppLinkBuilder("account/legal"),
        ),
    )
}

/**
 * Unlike the other routes, this one lists two deep-link paths, so both open the same notifications
 * route.
 */
fun notificationsRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "notifications",
        deepLinks = a0_2.H(
            AppLinkBuilder("account/notifications"),
            AppLinkBuilder("account/notification-settings"),
        ),
    )
}

fun pinRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "pin",
        deepLinks = a0_2.G(
            AppLinkBuilder("account/pin"),
        ),
    )
}

fun securityRoute(): NativeRoute {
    return Route.BaseRoute.createNativeRoute(
        route = "security",
        deepLinks = a0_2.G(
            AppLinkBuilder("account/security"),
        ),
    )
}
