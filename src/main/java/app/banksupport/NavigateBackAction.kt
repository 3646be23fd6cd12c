/*
 * Pops the current destination off the navigation back stack when invoked.
 */
package app.banksupport

import androidx.navigation.NavHostController

internal class NavigateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
