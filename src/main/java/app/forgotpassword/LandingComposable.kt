/*
 * Draws the landing screen for the login graph's "landing" route. It passes landingContent the
 * caller's completion callback and a callback that opens the email-and-password route.
 */
package app.forgotpassword

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class LandingComposable {
    private val navController: NavController
    private val onComplete: () -> Unit

    constructor(navController: NavController, onComplete: () -> Unit) {
        this.navController = navController
        this.onComplete = onComplete
    }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The scope and back stack entry are unused, and a new NavigateToNextScreen is created on
        // each call.
        LandingComposables.landingContent(
            onNavigateToNextScreen = NavigateToNextScreen(navController = this.navController),
            onComplete = this.onComplete
        )
    }
}
