package app.account

import androidx.compose.runtime.Composable
import g7.h_2
import g7.k_2
import app.notifications.NotificationSettingsScreen
import u.i0_2

/**
 * Destination for notification settings. It takes a one-shot reauthentication result from the
 * entry's saved state.
 */
class ReauthenticationRoute(
    private val onResult: (String) -> Unit,
    private val navigator: k_2,
) {
    @Composable
    operator fun i0_2.invoke(entry: h_2) {
        // The reauthentication result is read once and then reset
        val authenticationSucceeded = entry.b().b<Boolean>("reauthentication_successful") ?: false
        // The stored result is reset to false, so a later recomposition or return does not reuse a
        // stale success.
        entry.b().d("reauthentication_successful", false)
        NotificationSettingsScreen(
            onBack = { navigator.s() },
            onResult = onResult,
            reauthenticated = authenticationSucceeded,
        )
    }
}
