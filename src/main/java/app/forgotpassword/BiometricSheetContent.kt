/*
 * Renders the disable-PIN bottom sheet as a composable function object. It hands DisablePinSheet a
 * height listener, a pin-disabled action and a dismiss action, and both actions are built on the
 * stored NavController.
 */
package app.forgotpassword

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login.pin.DisablePinSheet
import app.ui.toolbar.SheetSizeListener

class BiometricSheetContent : @Composable (NavBackStackEntry, PaddingValues, SheetSizeListener) -> Unit {
    private val navController: NavController

    constructor(navController: NavController) {
        this.navController = navController
    }

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry, scope: PaddingValues, onHeightChanged: SheetSizeListener) {
        // The back stack entry and padding are ignored; only the height listener is forwarded.
        DisablePinSheet(
            onHeightChanged,
            PinDisabledAction(navController),
            DismissAction2(navController)
        )
    }
}
