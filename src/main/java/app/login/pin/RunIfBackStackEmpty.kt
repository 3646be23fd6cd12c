/*
 * Back handler that always tries popBackStack first and falls back to onEmpty when there was
 * nothing to pop.
 */
package app.login.pin

import androidx.navigation.NavController

internal class RunIfBackStackEmpty(
    private val navController: NavController,
    private val onEmpty: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Calls onEmpty only when popBackStack() returns false.
        val isEmpty = !navController.popBackStack()
        // A successful pop uses up the back action, so onEmpty is skipped then.
        if (isEmpty) {
            onEmpty()
        }
    }
}
