/*
 * Receives a login message and launches RouterLoginMessageEffect in the held scope, so the caller
 * does not wait.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouterLoginMessageHandler(
    private val scope: CoroutineScope,
    private val state: RouterState
) : (String) -> Unit {
    override fun invoke(message: String) {
        scope.launch(block = RouterLoginMessageEffect(state, message))
    }
}
