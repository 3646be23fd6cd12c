/*
 * Shows the bank redirect web view and passes its payment result back to the screen beneath it.
 */
package app.directtransfer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.pritaza.ui.ElteTiaWebViewScreen

class RedirectUrlScreen(
    private val navigator: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        listOf(navArgument("redirect_url") { type = NavType.StringType })
        // A missing argument makes requireNotNull throw IllegalArgumentException, so this screen
        // must be opened with redirect_url set.
        val redirectArgument = backStackEntry.arguments?.getString("redirect_url")
        // The writes come before popBackStack because after the pop previousBackStackEntry refers
        // to a different entry; with no previous entry only the pop happens.
        ElteTiaWebViewScreen(
            redirectUrl = requireNotNull(redirectArgument),
            // SaveTopUpResult takes non-null strings; a missing id or error stays null for the
            // top-up screen's PaymentResultHandler.
            onReturn = { paymentId, errorMessage ->
                navigator.previousBackStackEntry?.savedStateHandle?.set("paymentId", paymentId)
                navigator.previousBackStackEntry?.savedStateHandle?.set("errorMessage", errorMessage)
                navigator.popBackStack()
            },
        )
    }
}
