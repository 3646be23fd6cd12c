/*
 * Pops the nav back stack on each invoke. When there was nothing to pop, for example at the
 * graph's first destination, onNotRestored runs instead.
 */
package app.login.pin

import androidx.navigation.NavController

internal class RunIfNotRestored(
    private val navController: NavController,
    private val onNotRestored: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Calls onNotRestored only when popBackStack() returns false.
        val notRestored = !navController.popBackStack()
        if (notRestored) {
            onNotRestored()
        }
    }
}
