package app.forgotpassword

import app.navigation.route.Route
import androidx.navigation.navArgument
import app.session.auth.AuthenticationMethod
import app.navigation.route.NativeRoute

/**
 * Chooses the login entry point from the registered authentication methods and the reason for
 * logging in.
 */
object LoginRouteFactory {
    /**
     * Determines which login route to use based on the registered authentication methods.
     *
     * @param enabledMethods Set of registered authentication methods
     * @param promptForBiometrics Whether the WebAuthn route should prompt for biometrics
     * @param forSessionTimeout Whether this is for session timeout re-authentication
     * @return Appropriate login route
     */
    fun loginRouteFor(
        enabledMethods: Set<AuthenticationMethod>,
        promptForBiometrics: Boolean = true,
        forSessionTimeout: Boolean = false
    ): Route {
        // Use the WebAuthn route if methods are registered
        val currentRoute: Route = if (enabledMethods.isNotEmpty()) {
            // Builds the route's argument list; the result is not used
            listOf(
                navArgument("forSessionTimeout") {
                    defaultValue = false
                },
                navArgument("promptForBiometrics") {
                    defaultValue = true
                }
            )
            LoginWithWebAuthnRoute(
                forSessionTimeout = forSessionTimeout,
                promptForBiometrics = promptForBiometrics
            )
        } else if (forSessionTimeout) {
            LoginRoutes.landingRoute()
        } else {
            // Landing page
            Route.BaseRoute(route = "landing")
        }

        return currentRoute
    }
}
