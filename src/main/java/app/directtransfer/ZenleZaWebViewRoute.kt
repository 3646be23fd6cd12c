/*
 * Describes a navigation destination that carries one redirect URL as a query argument and has no
 * deep links or custom transitions. The route property holds the placeholder pattern used to
 * register the destination, while routeName fills that placeholder with the encoded URL to
 * navigate there.
 */
package app.directtransfer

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
 * Navigation route that shows the ZenleZa redirect URL in a web view.
 */
internal data class ZenleZaWebViewRoute(val redirectUrl: String) : Route {
    /**
     * Shared by route and routeName; the {redirect_url} placeholder must match the argument name
     * declared in namedNavArguments.
     */
    private val routePattern = "direct-account-transfer/top-up/blinkpaywebview?redirect_url={redirect_url}"
    
    override val route: String
        get() = routePattern
    
    /**
     * The redirect URL is encoded, so that its own & or ? do not alter the route's query.
     */
    override val routeName: String
        get() = routePattern.replace("{redirect_url}", Uri.encode(redirectUrl))
    
    override val namedNavArguments: List<NamedNavArgument> = listOf(
        navArgument("redirect_url") {
            type = NavType.StringType
            // An empty default lets the destination resolve when the query leaves out
            // redirect_url.
            defaultValue = ""
        }
    )
    
    override val deepLinks: List<(NavDeepLinkDslBuilder) -> Unit>
        get() = emptyList()

    /**
     * Each of the four transition getters returns null, so this route sets no transition of its
     * own.
     */
    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
        get() = null

    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
        get() = null

    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
        get() = null

    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
        get() = null
}
