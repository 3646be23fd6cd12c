package app.action

import android.os.Bundle

/**
 * An empty [RouteAction] to use as a no-op
 */
class EmptyAction : RouteAction {

    /**
     * Always null, so using it as a route supplies nothing.
     */
    override fun arguments(): Bundle? = null

    override fun actionState(): ActionMap? = null

}
