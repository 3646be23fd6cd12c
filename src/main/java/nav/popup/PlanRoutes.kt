/*
 * Builds a new route object on each call, so popUpTo matches by each route's route string and not
 * by identity.
 */
package nav.popup

import app.deeplink.AppLinkBuilder
import app.navigation.route.Route.BaseRoute
import app.navigation.route.Route

internal object PlanRoutes {
    fun confirmRoute(): BaseRoute {
        return Route.BaseRoute.createNativeRoute("plans/confirm")
    }

    /**
     * This is the only plan route that carries a deep link.
     */
    fun selectRoute(): BaseRoute {
        return Route.BaseRoute.createNativeRoute("plans/select", listOf(AppLinkBuilder("account/plans/select")))
    }

    fun selectModalRoute(): BaseRoute {
        return Route.BaseRoute.createNativeRoute("plans/selectModal")
    }
}
