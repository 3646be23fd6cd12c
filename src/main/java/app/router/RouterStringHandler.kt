/*
 * Callback passing each URL string to the router's reauthenticate.
 */
package app.router

class RouterStringHandler(private val router: RouterState) : (String) -> Unit {
    override fun invoke(url: String) = router.reauthenticate(url)
}
