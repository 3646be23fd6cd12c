/*
 * Describes the info sheet as a navigation destination. The route pattern and its two string
 * arguments are what the graph registers, and routeName builds the concrete path to navigate to
 * from title and description. Transitions are left null and deep links empty.
 */
package app.infosheet.route

import android.util.Base64
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navArgument
import app.navigation.route.Route

data class InfoSheetRoute(
    val title: String,
    val description: String
) : Route {
    override val route: String = "info-sheet?title={title}&description={description}"

    /**
     * Both arguments default to an empty string, so a path that omits either one still matches the
     * pattern.
     */
    override val namedNavArguments: List<NamedNavArgument> = listOf(
        navArgument("title") { defaultValue = "" },
        navArgument("description") { defaultValue = "" }
    )

    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
        get() = null

    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
        get() = null

    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
        get() = null

    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
        get() = null

    override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit>
        get() = emptyList()

    override val routeName: String get() {
        // URL-safe Base64 without padding keeps arbitrary text valid inside the route
        val encodedTitle = Base64.encodeToString(
            title.toByteArray(Charsets.UTF_8),
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
        )
        // NO_WRAP keeps the encoder from inserting line breaks into long values, so each value
        // stays on the single route line.
        val encodedDescription = Base64.encodeToString(
            description.toByteArray(Charsets.UTF_8),
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
        )
        // This must mirror the pattern in route. For example, a title of "Hi" is the bytes 0x48
        // 0x69, which encode to "SGk" with the padding dropped, and an empty description leaves
        // "description=" empty.
        return "info-sheet?title=$encodedTitle&description=$encodedDescription"
    }
}
