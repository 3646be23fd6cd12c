/*
 * Price notification route for one fund: route is the argument pattern, routeName the path with
 * the id filled in.
 */
package app.explore.graph

import androidx.navigation.navArgument
import app.navigation.route.Route

data class PriceNotificationRoute(
    val fundId: String,
) : Route {

    override val route: String = "price-notification?fund_id={fundId}"

    override val namedNavArguments = listOf(
        navArgument("fund_id") { defaultValue = "" },
    )

    override val routeName: String
        get() = "price-notification?fund_id=$fundId"
}
