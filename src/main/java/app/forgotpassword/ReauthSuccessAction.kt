/*
 * Pops back after storing true under reauthentication_successful, which the previous entry can
 * then read from its saved state.
 */
package app.forgotpassword

import androidx.navigation.NavController

internal class ReauthSuccessAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.previousBackStackEntry?.savedStateHandle?.set("reauthentication_successful", true)
        navController.popBackStack()
    }
}
