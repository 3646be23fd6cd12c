package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Default data passed to a navigation composable
 */
object PathArgumentInit : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Root path used when the route string gives none.
        builder.defaultValue = "/"
    }
}
