/*
 * After a notification is created, marks the previous entry for reload with the confirmation
 * message, then pops the top entry.
 */
package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.setShouldReload
import nz.alrevia.app.R

internal class PriceNotificationSetAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The screen below the sheet reloads and shows the confirmation
        val entry = navController.previousBackStackEntry
        entry?.setShouldReload(true)
        entry?.setSnackbarMessage(R.string.snackbar_price_notification_set)
        // Flags are written first because after the pop previousBackStackEntry would name a
        // different, lower entry.
        navController.popBackStack()
    }
}
