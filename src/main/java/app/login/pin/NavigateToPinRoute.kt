/*
 * Navigation options that pop back to the reauthenticate route, including it, so a stack [A,
 * reauth, B] becomes [A, new].
 */
package app.login.pin

import androidx.navigation.NavOptionsBuilder
import app.forgotpassword.LoginRoutes

internal object NavigateToPinRoute : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        val enterPuk = LoginRoutes.reauthenticateRoute()
        navOptionsBuilder.popUpTo(enterPuk.route, PopUpToInclusive)
    }
}
