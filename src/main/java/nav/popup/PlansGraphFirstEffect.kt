/*
 * Refreshes the plan list when its entry has been flagged for reload. It then clears the flag, so
 * a later launch does no refresh unless the entry is flagged again.
 */
package nav.popup

import androidx.navigation.NavBackStackEntry
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class PlansGraphFirstEffect(
    private val backStackEntry: NavBackStackEntry,
    private val model: SelectPlanViewModel,
) {
    suspend operator fun invoke() {
        if (backStackEntry.shouldReload()) {
            model.refresh()
            // Clearing the flag after the refresh means a repeated launch on the same entry does
            // not reload a second time.
            backStackEntry.setShouldReload(false)
        }
    }
}
