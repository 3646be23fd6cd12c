package app.forgotpassword

import app.navigation.route.Route

/**
 * Routes are matched by their path string, so routes with equal paths lead to the same
 * destination.
 */
object BiometricRoutes {
    // Change PIN flow
    val CHANGE_PIN = Route.BaseRoute(route = "changepin")

    // Enable PIN flow
    val ENABLE_PIN = Route.BaseRoute(route = "enablepin")

    // Disable PIN flow
    val DISABLE_PIN = Route.BaseRoute(route = "disablepin")

    // Enter PIN
    val ENTER_PIN = Route.BaseRoute(route = "enterpin")

    // Separate route with the same path as ENABLE_PIN
    val ENABLEPIN = Route.BaseRoute(route = "enablepin")
}
