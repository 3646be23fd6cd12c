/*
 * Pop-then-fallback handler: popBackStack runs on every invoke, and onNotPopped runs only if no
 * entry was removed, such as at the start destination.
 */
package app.login.pin

import androidx.navigation.NavController

private class RunIfBackStackNotEmpty(
    private val navController: NavController,
    private val onNotPopped: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Calls onNotPopped only when popBackStack() returns false.
        val notPopped = !navController.popBackStack()
        if (notPopped) {
            onNotPopped()
        }
    }
}
