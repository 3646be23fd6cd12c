/*
 * Renders the account switcher as bottom-sheet content; when the switcher asks to dismiss, the
 * navigator pops the back stack, which removes the sheet's entry.
 */
package app.account

import accountscreen.AccountSwitcher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.toolbar.SheetState

class AccountBottomSheet(
    private val navigator: NavHostController,
) {
    @Composable
    operator fun ColumnScope.invoke(entry: NavBackStackEntry, sheetState: SheetState) {
        AccountSwitcher(
            onDismiss = {
                navigator.popBackStack()
            },
        )
    }
}
