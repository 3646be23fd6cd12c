/*
 * Opens the email and password route with an optional error message. A null message gives the
 * plain "username" route with no query, as EmailAndPasswordRoute builds its name.
 */
package app.forgotpassword

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute
import app.forgotpassword.LoginRoutes

internal class NavigateToEmailRouteAction(
    private val navController: NavController,
) : (String?) -> Unit {
    override fun invoke(
        errorMessage: String?,
    ) {
        LoginRoutes.landingRoute()
        navController.addDefaultComposableRoute(
            EmailAndPasswordRoute(
                errorMessage = errorMessage,
            ),
        )
    }
}
