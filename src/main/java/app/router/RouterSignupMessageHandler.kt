package app.router

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class RouterSignupMessageHandler(
    private val scope: CoroutineScope,
    private val state: RouterState
) : (String) -> Unit {
    /**
     * Launches a separate coroutine per message so the handler itself never suspends.
     */
    override fun invoke(message: String) {
        AppUtils.launchChannel(scope, null, 0, RouterSignupMessageEffect(state, message), 3)
    }
}
