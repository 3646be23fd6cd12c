package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Default data passed to a navigation composable
 */
object TitleArgumentInit : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Zero stands for no title resource string.
        builder.defaultValue = 0
    }
}
