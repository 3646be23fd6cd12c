/*
 * Callback object that pops the top entry off the navigation back stack.
 */
package app.explore.graph

import androidx.navigation.NavController

internal class DismissBottomSheetAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
