/*
 * Forwards each received URL to the router state's reauthenticate call.
 */
package app.router

class RouterUrlHandler(private val state: RouterState) : (String) -> Unit {
    override fun invoke(url: String) {
        state.reauthenticate(url)
    }
}
