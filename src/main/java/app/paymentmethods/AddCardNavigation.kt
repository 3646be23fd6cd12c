/*
 * Wraps the nav controller as a no-argument callback that opens the native route built from
 * "addcard".
 */
package app.paymentmethods

import androidx.navigation.NavHostController
import app.navigation.route.Route
import app.navigation.route.navigateTo

class AddCardNavigation(
    private val navController: NavHostController,
): () -> Unit {
    override fun invoke() {
        navController.navigateTo(Route.BaseRoute.createNativeRoute("addcard"))
    }
}
