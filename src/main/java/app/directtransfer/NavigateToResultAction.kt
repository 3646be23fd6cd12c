/*
 * Navigates to the route built by elteTiaInfoRoute each time it is invoked, as a no-argument
 * callback.
 */
package app.directtransfer

import androidx.navigation.NavController
import app.navigation.route.navigateTo

internal class NavigateToResultAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        val route = elteTiaInfoRoute()
        navController.navigateTo(route) {
            // If that destination is already on top, a repeat call reuses it instead of stacking
            // another copy.
            launchSingleTop = true
        }
    }
}
