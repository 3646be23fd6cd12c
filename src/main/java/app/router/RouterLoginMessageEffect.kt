/*
 * Suspending effect that shows the given message on the router's global snackbar host;
 * showSnackbar suspends until dismissal.
 */
package app.router

import kotlinx.coroutines.CoroutineScope

class RouterLoginMessageEffect(
    private val state: RouterState,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snackbarHostState = state.globalSnackbarHostState
        snackbarHostState.showSnackbar(message)
    }
}
