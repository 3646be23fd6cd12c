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

/**
 * Navigation route for one currency's balance info; the currency is carried as a query argument.
 */
data class CurrencyBalanceInfoRoute(
    val currency: BillingCycle,
) : Route {

    /**
     * Pattern registered with the nav graph; the placeholder is filled from getRouteName.
     */
    private val route: String = "wallet/currency_info?currency={currency}"

    private val navArguments: List<NamedNavArgument> = listOf(
        navArgument("currency") {
            // Used when the query argument is absent; it must match a BillingCycle constant name.
            defaultValue = "NZD"
        },
    )

    /**
     * Concrete destination, e.g. currency NZD gives "wallet/currency_info?currency=NZD".
     */
    override fun getRouteName(): String = "wallet/currency_info?currency=${currency.name}"

    override fun getRoute(): String = route

    override fun getNamedNavArguments(): List<NamedNavArgument> = navArguments

    /**
     * No deep links and no custom transitions; null leaves the host's defaults in place.
     */
    override fun getDeepLinks(): List<NavDeepLinkDslBuilder.() -> Unit> = emptyList()

    override fun getEnterTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null

    override fun getExitTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null

    override fun getPopEnterTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null

    override fun getPopExitTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null
}
