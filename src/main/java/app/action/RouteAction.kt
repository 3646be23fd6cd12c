/*
 * An Action that supplies an optional Bundle of arguments and optional ActionMap state.
 */
package app.action

import android.os.Bundle

interface RouteAction : Action {
    fun arguments(): Bundle?

    fun actionState(): ActionMap?
}
