package app.login.pin

import androidx.navigation.NavController

private class RunIfBackStackNotEmpty(
    private val navController: NavController,
    private val onNotPopped: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Calls onNotPopped only when t() returns false.
        val notPopped = !navController.t()
        if (notPopped) {
            onNotPopped()
        }
    }
}
