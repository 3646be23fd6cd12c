/*
 * Navigates to the route LoginRoutes.landingRoute gives, clearing the stack down to and including
 * its earlier entry.
 */
package app.forgotpassword

import androidx.navigation.NavController
import app.navigation.route.navigateTo

/**
 * Back from a later login step: opens the email and password route again, in place of every entry
 * above its earlier copy, so back from there leaves login as before.
 */
internal class ReturnToLoginAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val route = LoginRoutes.landingRoute()
        navController.navigateTo(route) {
            // Inclusive pops the old copy as well, so the stack ends with one copy of the route.
            popUpTo(route.route) { inclusive = true }
        }
    }
}
