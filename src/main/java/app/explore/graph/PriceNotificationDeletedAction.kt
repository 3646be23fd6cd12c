/*
 * After a notification is deleted, flags the screen below to reload and show the deleted snackbar,
 * then pops.
 */
package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.setShouldReload
import nz.alrevia.app.R

internal class PriceNotificationDeletedAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val entry = navController.previousBackStackEntry
        // Null when nothing is below; both writes are then skipped, but the pop still runs.
        entry?.setShouldReload(true)
        entry?.setSnackbarMessage(R.string.snackbar_price_notification_deleted)
        navController.popBackStack()
    }
}
