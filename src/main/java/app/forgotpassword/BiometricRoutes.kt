package app.forgotpassword

import app.navigation.route.NativeRoute

/**
 * Routes are matched by their path string, so routes with equal paths lead to the same
 * destination.
 */
object BiometricRoutes {
    // Change PIN flow
    val CHANGE_PIN = NativeRoute(route = "changepin")

    // Enable PIN flow
    val ENABLE_PIN = NativeRoute(route = "enablepin")

    // Disable PIN flow
    val DISABLE_PIN = NativeRoute(route = "disablepin")

    // Enter PIN
    val ENTER_PIN = NativeRoute(route = "enterpin")

    // Separate route with the same path as ENABLE_PIN
    val ENABLEPIN = NativeRoute(route = "enablepin")
}
