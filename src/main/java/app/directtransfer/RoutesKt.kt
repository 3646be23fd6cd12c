/*
 * Builds each native route of the direct transfer flow from a fixed path, creating a new BaseRoute
 * per call.
 */
package app.directtransfer

import app.navigation.route.Route.BaseRoute
import app.navigation.route.Route

fun cantSeeBankRoute() : BaseRoute {
   return Route.BaseRoute.createNativeRoute("cantseebank")
}

fun elteTiaRoute(): BaseRoute {
   return Route.BaseRoute.createNativeRoute("direct-account-transfer")
}

fun elteTiaInfoRoute(): BaseRoute {
   return Route.BaseRoute.createNativeRoute("direct-account-transfer/info")
}

/**
 * Every top-up composable here resolves this route's back stack entry to scope its view model.
 */
fun topUpRoute(): BaseRoute {
   return Route.BaseRoute.createNativeRoute("direct-account-transfer/top-up")
}

fun selectBankRoute() : BaseRoute {
   return Route.BaseRoute.createNativeRoute("selectbank")
}

fun unsupportedBankListSubmittedRoute() : BaseRoute {
   return Route.BaseRoute.createNativeRoute("unsupportedbanklistsubmitted")
}
