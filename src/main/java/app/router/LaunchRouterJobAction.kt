/*
 * Each call launches a new coroutine in the given scope that runs RouterResumeLambda for the
 * router state.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchRouterJobAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: RouterState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            RouterResumeLambda(viewModel).invoke()
        }
    }
}
