/*
 * Receives a sign-up message and launches RouterSignupMessageEffect in the held scope, so the
 * caller does not wait.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouterSignupMessageHandler(
    private val scope: CoroutineScope,
    private val state: RouterState
) : (String) -> Unit {
    override fun invoke(message: String) {
        scope.launch(block = RouterSignupMessageEffect(state, message))
    }
}
