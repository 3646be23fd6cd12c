/*
 * Shows the biometrics settings screen and tells it whether reauthentication just succeeded, as
 * read from the entry's saved state. Screen results go to onResult, and back pops the stack.
 */
package app.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.confirm.BiometricsSettingsScreen

class BiometricReauthRoute(
    private val onResult: (String) -> Unit,
    private val navigator: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The reauthentication result is read once and then reset
        val authenticationSucceeded = entry.savedStateHandle.get<Boolean>("reauthentication_successful") ?: false
        // Clearing the key means the next composition sees false unless a new success is written,
        // so one success is reported once.
        entry.savedStateHandle["reauthentication_successful"] = false
        BiometricsSettingsScreen(
            reauthenticated = authenticationSucceeded,
            onResult = onResult,
            onBack = { navigator.popBackStack() },
        )
    }
}
