/*
 * Exposes the landing screen as the landing destination's content, passing its two callbacks
 * straight through.
 */
package app.forgotpassword

import androidx.compose.runtime.Composable

/**
 * Content of the "landing" destination.
 */
object LandingComposables {
    /**
     * The landing screen: its log-in button opens the next login screen and its sign-up button
     * completes the landing step with [onComplete].
     */
    @Composable
    fun landingContent(
        onNavigateToNextScreen: () -> Unit,
        onComplete: () -> Unit,
    ) {
        // Log in maps to onNavigateToNextScreen and sign up to onComplete.
        LandingScreen(
            onLogin = onNavigateToNextScreen,
            onSignup = onComplete,
        )
    }
}
