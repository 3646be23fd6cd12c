/*
 * Pops the full-screen video off the back stack when back is pressed.
 */
package app.explore.graph

import androidx.navigation.NavController

internal class VideoBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
