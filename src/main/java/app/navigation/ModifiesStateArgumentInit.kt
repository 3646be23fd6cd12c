package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Default data passed to a navigation composable
 */
object ModifiesStateArgumentInit : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // State changes are off unless the route turns them on.
        builder.defaultValue = false
    }
}
