/*
 * Describes the navigation destination for one currency's balance info. The graph registers a
 * fixed pattern with a currency placeholder. routeName fills that placeholder with the enum
 * constant's name when navigating. The single argument defaults to "NZD" when absent, and the
 * route declares no deep links or transitions of its own.
 */
package feature.wallet

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navArgument
import app.navigation.route.Route
import network.model.Currency as BillingCycle

data class CurrencyBalanceInfoRoute(
    val currency: BillingCycle,
) : Route {

    /**
     * Pattern registered with the nav graph; the placeholder is filled from routeName.
     */
    override val route: String = "wallet/currency_info?currency={currency}"

    /**
     * The default is a string, which matches how the sheet content reads the argument back with
     * getString and BillingCycle.valueOf.
     */
    private val navArguments: List<NamedNavArgument> = listOf(
        navArgument("currency") {
            defaultValue = "NZD"
        },
    )

    /**
     * This is recomputed on each access. For example, currency NZD gives
     * "wallet/currency_info?currency=NZD".
     */
    override val routeName: String get() = "wallet/currency_info?currency=${currency.name}"

    override val namedNavArguments: List<NamedNavArgument> get() = navArguments

    override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit> get() = emptyList()

    /**
     * All four transition getters return null, so this route supplies no animation of its own.
     */
    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? get() = null

    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? get() = null

    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? get() = null

    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? get() = null
}
