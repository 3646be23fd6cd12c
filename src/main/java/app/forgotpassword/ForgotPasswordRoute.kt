/*
 * Describes the forgot-password destination for the navigation graph: one optional string query
 * argument, no deep links and null for all four transitions. The graph registers the route pattern
 * and namedNavArguments, while routeName builds the concrete path to navigate to from the
 * instance's e-mail.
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
import app.navigation.route.Route

/**
 * Navigation route whose optional query argument prefills the e-mail field; a null e-mail drops
 * the query from the route.
 */
data class ForgotPasswordRoute(
    val emailToPrefill: String? = null
) : Route {
    override val route: String = "forgotpassword?emailToPrefill={emailToPrefill}"
    private val arguments: List<NamedNavArgument> =
        listOf(
            navArgument("emailToPrefill") {
                this.type = NavType.StringType
                // A string default lets the graph resolve the argument when routeName drops the
                // query for a null e-mail.
                this.defaultValue = ""
            }
        )
    override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit> = emptyList()
    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null
    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null

    /**
     * Returns the list built once per instance, so each read yields the same argument definitions.
     */
    override val namedNavArguments: List<NamedNavArgument>
        get() = arguments

    // Without an e-mail the query is dropped so the default value applies.
    override val routeName: String
        get() = emailToPrefill?.let { email ->
            route.replace("{emailToPrefill}", Uri.encode(email.filterNot { it.isWhitespace() }))
        } ?: route.substringBefore("?")
}
