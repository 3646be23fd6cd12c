/*
 * Wires the price notification sheet to navigation: close pops, created or deleted flag the entry
 * below for reload with a snackbar before popping, learn-more opens a URL in a CustomTabRoute. The
 * fund id comes from the entry's "fundId" argument, or an empty string when it is absent.
 */
package app.explore.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.watchlist.pricealert.PriceNotificationSheet as PriceNotificationScreen

internal class PriceNotificationSheetComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        PriceNotificationScreen(
            onClosePress = FundBackAction(navController),
            onNotificationCreated = PriceNotificationSetAction(navController),
            onNotificationDeleted = PriceNotificationDeletedAction(navController),
            onOpenLearnMore = OpenFundAction(navController),
            fundId = backStackEntry.arguments?.getString("fundId") ?: "",
        )
    }
}
