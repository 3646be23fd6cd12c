/*
 * Marks the previous back stack entry to reload when the route arguments say this screen modifies
 * state.
 */
package syravia.compose

import app.navigation.SyraViaRoute
import app.navigation.route.setShouldReload
import androidx.navigation.NavController

class SyraViaGraphEffect(
    private val graphState: SyraViaRoute.SyraViaArgs,
    private val navController: NavController
) : () -> Unit {

    override operator fun invoke() {
        // Without modifiesState, the previous entry is left unmarked.
        if (graphState.modifiesState) {
            // Nothing is marked when there is no previous entry.
            navController.previousBackStackEntry?.let { it.setShouldReload(true) }
        }
    }
}
