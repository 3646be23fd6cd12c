/*
 * Pops back after storing false under reauthentication_successful in the previous entry's saved
 * state.
 */
package app.forgotpassword

import androidx.navigation.NavController

internal class ReauthFailedAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The value is written before popping, because afterwards previousBackStackEntry would
        // name a different entry.
        navController.previousBackStackEntry?.savedStateHandle?.set("reauthentication_successful", false)
        navController.popBackStack()
    }
}
