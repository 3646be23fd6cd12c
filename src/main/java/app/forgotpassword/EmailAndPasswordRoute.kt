package app.forgotpassword

import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.route.Route

/**
 * The Email and Password Page of the Authentication flow for the Login task.
 */
data class EmailAndPasswordRoute
    (
        /**
         * An optional error message passed as a route argument.
         */
        private val errorMessage: String? = null,
    ) : Route {
        // This is the route pattern; errorMessage is an optional query argument.
        override val route = "username?errorMessage={errorMessage}"

        // Fills the placeholder with the actual message, or strips the query when it is null. For
        // example, "bad" gives "username?errorMessage=bad" and null gives "username". The message
        // is URL-encoded, so its characters stay within the argument.
        override val routeName = route.replace(
            "?errorMessage={errorMessage}",
            errorMessage?.let { "?errorMessage=" + Uri.encode(it) }.orEmpty(),
        )

        override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit> = emptyList()

        override val namedNavArguments =
            listOf(
                navArgument("errorMessage", ErrorMessageNavArgument),
            )

        // A null transition leaves the navigation host's default animations in place.
        override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? =
            null

        override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? =
            null

        override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? =
            null

        override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? =
            null

        /**
         * The navigation argument for an error message to display for the user.
         */
        private object ErrorMessageNavArgument : (NavArgumentBuilder) -> Unit {
            override fun invoke(builder: NavArgumentBuilder) {
                builder.apply {
                    // The argument is nullable and defaults to null, so the route resolves without
                    // the query part.
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            }
        }
    }
