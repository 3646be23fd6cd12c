/*
 * Marks the current back-stack entry for reload, then runs the given dismiss callback, in that
 * order.
 */
package nav.popup

import androidx.navigation.NavController
import app.navigation.route.setShouldReload

internal class DismissAndRunAction(
    private val navController: NavController,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        navController.currentBackStackEntry?.setShouldReload(true)
        onDismiss()
    }
}
