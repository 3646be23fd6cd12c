/*
 * Back callback for the watchlist screen, popping its entry off the stack.
 */
package app.explore.graph

import androidx.navigation.NavController

internal class WatchlistBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
