package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action: Launches router refresh on coroutine scope.
 * <br>
 * Launches a coroutine that runs [RouterDelayedRefreshEffect].
 *
 * @param coroutineScope The coroutine scope for launching the refresh effect
 * @param routerState The router state to refresh
 */
internal class LaunchRouterRefreshAction(
    private val coroutineScope: CoroutineScope,
    private val routerState: RouterState,
) : () -> Unit {

    /**
     * Executes the launch router refresh action.
     */
    override fun invoke() {
        // Fire-and-forget: nothing is returned, and the refresh stops if the scope is cancelled
        // first.
        coroutineScope.launch {
            // Creates a fresh effect per call, so each launch reads the router state as it is at
            // run time.
            with(RouterDelayedRefreshEffect(routerState)) { invoke() }
        }
    }
}
