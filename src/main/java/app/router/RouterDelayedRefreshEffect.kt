package app.router

/**
 * Effect that replaces the router graph with the login graph.
 */
internal class RouterDelayedRefreshEffect(
    private val routerState: RouterState,
) {

    /**
     * Invokes the effect on the router state.
     * This method suspends.
     */
    suspend fun invoke() {
        // Passes true to replaceGraphWithLogin; the flag's meaning lies in RouterState.
        routerState.replaceGraphWithLogin(true)
    }
}
