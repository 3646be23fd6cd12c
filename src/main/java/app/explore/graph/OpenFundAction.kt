/*
 * Opens a URL by pushing a CustomTabRoute for it; the price notification sheet passes it as
 * learn-more callback.
 */
package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute
import app.navigation.CustomTabRoute

internal class OpenFundAction(
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(url: String) {
        navController.addDefaultComposableRoute(CustomTabRoute(url))
    }
}
