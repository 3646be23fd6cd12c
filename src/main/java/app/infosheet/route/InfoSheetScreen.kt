package app.infosheet.route

import androidx.appcompat.widget.p_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.sheet.InfoSheetContent

@Composable
fun ColumnScope.InfoSheetScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // This list is built and discarded; the arguments that take effect are declared on the route.
    listOf(
        navArgument("title") { defaultValue = "" },
        navArgument("description") { defaultValue = "" }
    )

    // A missing bundle or key falls back to an empty string before decoding.
    val title = p_2
        .E(backStackEntry.arguments?.getString("title") ?: "")

    val description = p_2
        .E(backStackEntry.arguments?.getString("description") ?: "")

    InfoSheetContent(
        title = title,
        description = description,
        onDismiss = { navController.s() }
    )
}
