package app.account

import androidx.compose.runtime.Composable
import g7.h_2
import g7.k_2
import app.confirm.BiometricsSettingsScreen
import u.i0_2

/**
 * Destination for biometrics settings. It reads the reauthentication result once and treats a
 * missing value as false.
 */
class BiometricReauthRoute(
    private val onResult: (String) -> Unit,
    private val navigator: k_2,
) {
    @Composable
    operator fun i0_2.invoke(entry: h_2) {
        // The reauthentication result is read once and then reset
        val authenticationSucceeded = entry.b().b<Boolean>("reauthentication_successful") ?: false
        // Resetting to false means each success is seen only once.
        entry.b().d("reauthentication_successful", false)
        BiometricsSettingsScreen(
            reauthenticated = authenticationSucceeded,
            onResult = onResult,
            onBack = { navigator.s() },
        )
    }
}
