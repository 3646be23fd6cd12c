/*
 * Back callback for the fund sheet that pops the top back stack entry.
 */
package app.explore.graph

import androidx.navigation.NavController

internal class FundBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
