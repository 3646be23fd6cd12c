/*
 * Starts a coroutine in the given scope that replaces the graph with the login route, so callers
 * need not suspend.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchRedirectAction(
    private val coroutineScope: CoroutineScope,
    private val routerState: RouterState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(
            block = RouterRedirectCoroutine(routerState),
        )
    }
}
