package app.router

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class RouterLoginMessageHandler(
    private val scope: CoroutineScope,
    private val state: RouterState
) : (String) -> Unit {
    /**
     * Each message launches its own coroutine, so several snackbars queue rather than replace each
     * other.
     */
    override fun invoke(message: String) {
        AppUtils.launchChannel(scope, null, 0, RouterLoginMessageEffect(state, message), 3)
    }
}
