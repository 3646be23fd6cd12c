/*
 * Function object that pops the nested controller's back stack when invoked.
 */
package eltetia

import androidx.navigation.NavHostController

class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
