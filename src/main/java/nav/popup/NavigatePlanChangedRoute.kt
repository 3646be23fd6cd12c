/*
 * Goes to the current-plan screen with hasChanged always true; the Boolean it receives only picks
 * which plan list is popped.
 */
package nav.popup

import androidx.navigation.NavController
import app.navigation.route.navigateTo

internal class NavigatePlanChangedRoute(private val navController: NavController) : (Boolean) -> Unit {
    override fun invoke(hasChanged: Boolean) {
        navController.navigateTo(MonthlyPlansCurrentRoute(hasChanged = true), NavigatePlanRoute(hasChanged))
    }
}
