/*
 * Function object that, when invoked, calls addDefaultComposableRoute on the held controller with
 * the ENABLEPIN biometric route.
 */
package app.login.pin

import androidx.navigation.NavController
import app.forgotpassword.BiometricRoutes
import app.navigation.route.addDefaultComposableRoute

internal class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        val enablePinAlt = BiometricRoutes.ENABLEPIN
        navController.addDefaultComposableRoute(enablePinAlt)
    }
}
