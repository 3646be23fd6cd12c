/*
 * Calls replaceGraphWithLogin(false) on the router state; needs a coroutine.
 */
package app.router

internal class RouterResumeLambda(
    private val viewModel: RouterState,
) {
    suspend fun invoke(): Unit =
        viewModel.replaceGraphWithLogin(false)
}
