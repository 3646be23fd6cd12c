/*
 * Composable wrapper whose only work is calling observeLifecycleState on the activity with the
 * router state.
 */
package app.router

import androidx.compose.runtime.Composable
import nz.alrevia.app.MainActivity

internal class RouterContentFunction(
    private val activity: MainActivity,
    private val viewModel: RouterState,
) {
    @Composable
    fun invoke(): Unit =
        activity.observeLifecycleState(viewModel)
}
