package app.account

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.confirm.PinSettingsScreen

/**
 * PIN settings destination. Turning the PIN on or off picks onFirst or onSecond, Change PIN calls
 * onThird, and back pops the stack.
 */
class AccountSettingsTabRoute(
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit,
    private val navigator: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        PinSettingsScreen(
            onPinToggle = { isConfirmed -> if (isConfirmed) onFirst() else onSecond() },
            onChangePin = onThird,
            onBackPress = { navigator.popBackStack() },
        )
    }
}
