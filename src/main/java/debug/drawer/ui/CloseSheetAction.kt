/*
 * A no-argument callback that pops the given NavController's back stack each time it runs.
 */
package debug.drawer.ui

import androidx.navigation.NavController

class CloseSheetAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
