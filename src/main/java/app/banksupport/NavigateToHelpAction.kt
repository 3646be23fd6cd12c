/*
 * Opens the can't-see-bank route, passing NavigateSingleTopOptions so repeated presses of the help
 * icon reuse a copy already on top.
 */
package app.banksupport

import app.navigation.route.navigateTo
import app.directtransfer.cantSeeBankRoute
import androidx.navigation.NavHostController

internal class NavigateToHelpAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateTo(cantSeeBankRoute(), NavigateSingleTopOptions)
    }
}
