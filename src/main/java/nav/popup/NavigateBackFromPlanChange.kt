/*
 * Pops the top back-stack entry; the confirm-plan sheet uses it as its dismiss action.
 */
package nav.popup

import androidx.navigation.NavController

internal class NavigateBackFromPlanChange(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
