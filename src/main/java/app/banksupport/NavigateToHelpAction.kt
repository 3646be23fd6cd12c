package app.banksupport

import app.navigation.route.navigate
import androidx.navigation.NavHostController

/**
 * Opens the cannot-see-bank help route as single top, so repeated taps do not push duplicates.
 */
internal class NavigateToHelpAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(cantSeeBankRoute(), NavigateSingleTopOptions)
    }
}
