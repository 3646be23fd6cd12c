/*
 * Renders the reauthentication flow for a destination by reading its required "action" argument
 * and passing it to ReauthenticationNavHost. Success and cancellation go to ReauthSuccessAction
 * and ReauthFailedAction, both built on the same navController, and height changes are forwarded
 * to the sheet listener.
 */
package app.forgotpassword

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import login.reauthentication.ReauthenticationNavHost
import app.ui.toolbar.SheetSizeListener

internal class ActionDestinationContent(private val navController: NavHostController) :
    @Composable (NavBackStackEntry, PaddingValues, SheetSizeListener) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        innerPadding: PaddingValues,
        onHeightChangedCallback: SheetSizeListener
    ) {
        // A missing arguments bundle and a missing "action" key both throw, so this destination
        // must always be navigated to with an action.
        val action: String = backStackEntry.arguments?.getString("action")
            ?: throw IllegalArgumentException("Required value was null.")

        ReauthenticationNavHost(
            reauthAction = action,
            onReauthenticated = ReauthSuccessAction(navController),
            onContentHeightChanged = onHeightChangedCallback,
            onReauthenticationCancelled = ReauthFailedAction(navController)
        )
    }
}
