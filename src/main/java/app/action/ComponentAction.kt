/*
 * Exposes the given ActionMap as the action state and supplies no Bundle arguments.
 */
package app.action

import android.content.ComponentName
import android.os.Bundle

/**
 * A [RouteAction] for a [ComponentName]
 */
class ComponentAction(
    val component: ComponentName,
    val state: ActionMap
) : RouteAction {

    /**
     * A val set to null, so arguments() always returns null.
     */
    val arguments: Bundle? = null

    override fun arguments(): Bundle? = arguments

    override fun actionState(): ActionMap = state

}
