/*
 * Navigates to ENTER_PIN with NavigateToPinRoute as its options, so the reauthenticate route and
 * everything above it are popped first.
 */
package app.login.pin

import androidx.navigation.NavController
import app.forgotpassword.BiometricRoutes
import app.navigation.route.navigateTo

private class PopToPinAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        val enterPin = BiometricRoutes.ENTER_PIN
        navController.navigateTo(enterPin, NavigateToPinRoute)
    }
}
