package app.forgotpassword

import app.navigation.route.Route

/**
 * Central factory for login routes; each call returns a new route instance.
 */
object LoginRoutes {
    /**
     * Returns the main login route.
     */
    fun loginRoute() = Route.BaseRoute(route = "login")

    /**
     * Returns the route opened from the landing page.
     */
    fun landingRoute(): EmailAndPasswordRoute = EmailAndPasswordRoute(null)

    /**
     * Returns the next time root route.
     */
    fun nextTimeRootRoute() = Route.BaseRoute(route = "nexttime_root")

    /**
     * Returns the next time all set route.
     */
    fun nextTimeAllSetRoute() = Route.BaseRoute(route = "nexttime_allset")

    /**
     * Returns the reauthenticate route.
     */
    fun reauthenticateRoute(): ReauthenticateRoute = ReauthenticateRoute()
}
