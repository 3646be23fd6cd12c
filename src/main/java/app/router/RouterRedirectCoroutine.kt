package app.router

import kotlinx.coroutines.CoroutineScope

/**
 * Always runs replaceGraphWithLogin with clear set to true.
 */
class RouterRedirectCoroutine(
    private val routerState: RouterState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        routerState.replaceGraphWithLogin(true)
    }
}
