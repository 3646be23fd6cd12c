/*
 * addDefaultComposableRoute calls register instead of navigating when a route implements this
 * interface.
 */
package app.navigation.route

import android.content.Context

/**
 * A route that has no destination in the navigation graph: it is opened outside the graph, e.g.
 * by starting an activity with a [Context].
 */
interface ContextRoute : Route {
    fun register(context: Context)
}
