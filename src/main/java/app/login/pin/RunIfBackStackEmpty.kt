package app.login.pin

import androidx.navigation.NavController

internal class RunIfBackStackEmpty(
    private val navController: NavController,
    private val onEmpty: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Calls onEmpty only when t() returns false.
        val isEmpty = !navController.t()
        if (isEmpty) {
            onEmpty()
        }
    }
}
