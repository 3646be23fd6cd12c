/*
 * Describes the reauthentication sheet destination, whose one optional string query argument
 * carries an action name. routeName puts the URL-encoded action into the pattern for navigation,
 * and no transitions or deep links are set.
 */
package app.forgotpassword

import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.route.NativeRoute

data class ReauthenticateRoute(val action: String = "") : NativeRoute {
    override val route: String = "reauthenticate?action={action}"

    override val namedNavArguments: List<NamedNavArgument> = listOf(
        navArgument("action") {
            type = NavType.StringType
            // With an empty default, an omitted parameter still reads back as a string.
            defaultValue = ""
        }
    )

    /**
     * Encoding keeps characters such as & or = inside the action from breaking the query. For
     * example, action "a b" gives reauthenticate?action=a%20b, and the default gives
     * reauthenticate?action=.
     */
    override val routeName: String
        get() = route.replace("{action}", Uri.encode(action))

    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?
        get() = null

    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?
        get() = null

    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
        get() = null

    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
        get() = null

    override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit>
        get() = emptyList()
}
