package app.login.pin

import androidx.navigation.NavController

internal class RunIfNotRestored(
    private val navController: NavController,
    private val onNotRestored: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Calls onNotRestored only when t() returns false.
        val notRestored = !navController.t()
        if (notRestored) {
            onNotRestored()
        }
    }
}
