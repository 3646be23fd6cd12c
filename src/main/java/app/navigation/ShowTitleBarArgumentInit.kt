package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Default data passed to a navigation composable
 */
object ShowTitleBarArgumentInit : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // The top bar shows unless the route turns it off.
        builder.defaultValue = true
    }
}
