/*
 * Route factories for the top-up flow; each call builds a new route, and only the card top-up
 * route has a deep link and requires authentication.
 */
package feature.topup

import app.deeplink.AppLinkBuilder
import app.navigation.route.Route.BaseRoute

fun topUpRoute() = BaseRoute.createNativeRoute(route = "topup")

fun paymentMethodRoute() = BaseRoute.createNativeRoute(route = "paymentmethod")

fun topUpWithCardRoute() =
    BaseRoute.createNativeRoute(
        route = "topupwithcard",
        deepLinks = listOf(AppLinkBuilder(path = "wallet/card-top-up")),
        requiresAuth = true,
    )

fun confirmTopUpRoute() =
    BaseRoute.createNativeRoute(route = "confirmtopup")
