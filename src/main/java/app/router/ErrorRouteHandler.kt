/*
 * Callback that hands each received URL to the router's reauthenticate.
 */
package app.router

class ErrorRouteHandler(private val router: RouterState) : (String) -> Unit {
    override fun invoke(url: String) = router.reauthenticate(url)
}
