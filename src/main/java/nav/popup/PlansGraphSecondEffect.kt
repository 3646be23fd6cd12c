/*
 * Refreshes the plan list if its entry is flagged for reload, then clears the flag. A later launch
 * therefore refreshes only if something sets the flag again.
 */
package nav.popup

import androidx.navigation.NavBackStackEntry
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class PlansGraphSecondEffect(
    private val backStackEntry: NavBackStackEntry,
    private val model: SelectPlanViewModel,
) {
    suspend operator fun invoke() {
        if (backStackEntry.shouldReload()) {
            model.refresh()
            backStackEntry.setShouldReload(false)
        }
    }
}
