/*
 * Launches a coroutine for each message, because showSnackbar suspends until the snackbar is
 * dismissed.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowMessageAction(private val scope: CoroutineScope, private val router: RouterState) : (String) -> Unit {
    override fun invoke(message: String) {
        scope.launch {
            router.globalSnackbarHostState.showSnackbar(message)
        }
    }
}
