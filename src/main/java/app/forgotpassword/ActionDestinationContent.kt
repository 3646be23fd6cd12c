package app.forgotpassword

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import login.reauthentication.ReauthNavHost
import app.ui.toolbar.SheetSizeListener

internal class ActionDestinationContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
        innerPadding: PaddingValues,
        onHeightChangedCallback: SheetSizeListener
    ) {
        // The "action" argument is mandatory; a missing value throws instead of opening the
        // reauthentication flow with nothing to do.
        val action: String = backStackEntry.arguments?.getString("action")
            ?: throw IllegalArgumentException("Required value was null.")

        // Success and failure both go through navController, so the sheet's navigation outcome
        // depends only on the reauthentication result.
        ReauthNavHost(
            action = action,
            onSuccessAction = ReauthSuccessAction(navController),
            onSheetHeightChanged = onHeightChangedCallback,
            onFailedAction = ReauthFailedAction(navController)
        )
    }
}
