/*
 * Describes the biometric (WebAuthn) login destination. The route property holds a pattern with
 * two optional Boolean query arguments, routeName fills them in from the constructor values, and
 * RouteArguments reads them back from a back stack entry. Only the entering transitions are
 * customised.
 */
package app.forgotpassword

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navArgument
import app.navigation.route.NativeRoute

data class LoginWithWebAuthnRoute(
    val forSessionTimeout: Boolean = false,
    val promptForBiometrics: Boolean = true
) : NativeRoute {
    /**
     * This pattern is used to register the destination, and the navigation library fills its
     * placeholders from the query parameters.
     */
    override val route: String =
        "login_with_biometrics?forSessionTimeout={forSessionTimeout}&promptForBiometrics={promptForBiometrics}"

    /**
     * These defaults apply when a navigation leaves out a query parameter; the Boolean defaults
     * also make each argument a Boolean.
     */
    override val namedNavArguments: List<NamedNavArgument> = listOf(
        navArgument("forSessionTimeout") {
            defaultValue = false
        },
        navArgument("promptForBiometrics") {
            defaultValue = true
        }
    )

    // Slides in when coming from the account root
    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = {
        if (initialState.destination.route == "accountRoot") {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
        } else {
            // Returning null defers to the NavHost's own transition.
            null
        }
    }

    /**
     * Popping back onto this screen uses the same rule, so it slides in from the right only when
     * the screen being popped is accountRoot.
     */
    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?
        get() = enterTransition

    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
        get() = null

    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
        get() = null

    override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit>
        get() = emptyList()

    /**
     * Example: LoginWithWebAuthnRoute(true, false) gives
     * login_with_biometrics?forSessionTimeout=true&promptForBiometrics=false.
     */
    override val routeName: String
        get() = "login_with_biometrics?forSessionTimeout=$forSessionTimeout&promptForBiometrics=$promptForBiometrics"

    /**
     * Arguments extracted from the NavBackStackEntry for this route.
     */
    class RouteArguments(backStackEntry: NavBackStackEntry) {
        /**
         * A null arguments bundle and an absent key both give false.
         */
        val forSessionTimeout: Boolean = backStackEntry.arguments?.getBoolean("forSessionTimeout") ?: false
        val promptForBiometrics: Boolean = backStackEntry.arguments?.getBoolean("promptForBiometrics") ?: false
    }
}
