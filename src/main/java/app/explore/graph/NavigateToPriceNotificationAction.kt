/*
 * Pushes a PriceNotificationRoute for the given fund id; the watchlist screen uses it to open the
 * price notification sheet.
 */
package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute

internal class NavigateToPriceNotificationAction(
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(fundId: String) {
        navController.addDefaultComposableRoute(PriceNotificationRoute(fundId))
    }
}
