/*
 * Pops the top back-stack entry when invoked, as a no-argument callback.
 */
package nav.popup

import androidx.navigation.NavController

internal class NavigateBackFromLayout(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
