/*
 * Suspending effect that shows the given sign-up message through showErrorSnackbar on the router's
 * global snackbar host state.
 */
package app.router

import app.ui.snackbar.showErrorSnackbar
import kotlinx.coroutines.CoroutineScope

class RouterSignupMessageEffect(
    private val state: RouterState,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snackbarHostState = state.globalSnackbarHostState
        showErrorSnackbar(snackbarHostState, message)
    }
}
