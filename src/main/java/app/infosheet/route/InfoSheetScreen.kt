/*
 * Renders the info sheet destination. It reads the title and description arguments from the back
 * stack entry, passes each through InfoSheetArgument.decode, and shows them in a SheetHeader whose
 * back press pops the stack.
 */
package app.infosheet.route

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.ui.toolbar.SheetHeader

@Composable
fun ColumnScope.InfoSheetScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    listOf(
        navArgument("title") { defaultValue = "" },
        navArgument("description") { defaultValue = "" }
    )

    // A missing bundle or key falls back to "" before decoding.
    val title = InfoSheetArgument
        .decode(backStackEntry.arguments?.getString("title") ?: "")

    val description = InfoSheetArgument
        .decode(backStackEntry.arguments?.getString("description") ?: "")

    SheetHeader(
        title = title,
        description = description,
        onBackPress = { navController.popBackStack() }
    )
}
