/*
 * Passes the action text to RouterState to open the reauthenticate route.
 */
package app.router

internal class ReauthenticateLambda(
    private val routerState: RouterState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        routerState.reauthenticate(it)
    }
}
