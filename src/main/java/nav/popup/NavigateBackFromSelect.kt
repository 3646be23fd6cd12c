/*
 * Pops the top back-stack entry; the full-screen plan list uses it for back.
 */
package nav.popup

import androidx.navigation.NavController

internal class NavigateBackFromSelect(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
