/*
 * Route consumer that ignores its argument, for places that require a navigation callback.
 */
package app.confirm

import app.navigation.route.Route

object ConsumeArgNoOp : (Route) -> Unit {
    override fun invoke(route: Route) {
    }
}
