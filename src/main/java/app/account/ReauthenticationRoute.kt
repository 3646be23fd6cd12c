/*
 * Shows the notification settings screen, and through hasPendingUpdate tells it whether
 * reauthentication just succeeded according to the entry's saved state. The screen's
 * reauthenticate request goes to onResult, and back pops the stack.
 */
package app.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.notifications.NotificationSettingsScreen

class ReauthenticationRoute(
    private val onResult: (String) -> Unit,
    private val navigator: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The reauthentication result is read once and then reset
        val authenticationSucceeded = entry.savedStateHandle.get<Boolean>("reauthentication_successful") ?: false
        // Without this reset, a single success would keep marking a pending update on every later
        // composition.
        entry.savedStateHandle["reauthentication_successful"] = false
        NotificationSettingsScreen(
            onBackPress = { navigator.popBackStack() },
            onReauthenticate = onResult,
            hasPendingUpdate = authenticationSucceeded,
        )
    }
}
