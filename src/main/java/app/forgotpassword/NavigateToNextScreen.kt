package app.forgotpassword

import androidx.navigation.NavController
import app.navigation.route.navigateTo

/**
 * Callback for the landing page; opens email login with the route from LoginRoutes.landingRoute().
 */
class NavigateToNextScreen : Function0<Unit> {
    private val navController: NavController

    constructor(navController: NavController) {
        this.navController = navController
    }

    override fun invoke() {
        val route = LoginRoutes.landingRoute()
        this.navController.navigateTo(route)
    }
}
