package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Default data passed to a navigation composable
 */
object TitleValueArgumentInit : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // The argument must be marked nullable for a null default to be accepted.
        builder.defaultValue = null
        builder.nullable = true
    }
}
