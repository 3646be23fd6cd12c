/*
 * Takes a redirect URL and opens it as a ZenleZaWebViewRoute, added to the given controller
 * through addDefaultComposableRoute.
 */
package app.directtransfer

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute

internal class NavigateToWebViewAction(private val navController: NavController) : (String) -> Unit {
    override fun invoke(redirectUrl: String) {
        navController.addDefaultComposableRoute(
            route = ZenleZaWebViewRoute(redirectUrl)
        )
    }
}
