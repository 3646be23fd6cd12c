/*
 * Hosts the PIN confirmation step of the next-time flow. Back pops a single entry, and a
 * registered PIN moves on to the all-set route.
 */
package login.nexttime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.forgotpassword.LoginRoutes
import app.navigation.route.navigateTo
import app.pin2.PinConfirmScreen
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
fun PinRegistrationNavContent(viewModel: PinRegistrationViewModel, padding: SheetSizeListener, navController: NavController) {
    Box(modifier = Modifier.fillMaxSize()) {
        PinConfirmScreen(
            onBackPress = { navController.popBackStack() },
            onPinRegistered = {
                navController.navigateTo(LoginRoutes.nextTimeAllSetRoute()) {
                    // Everything from the next-time root upward is removed, the root included
                    // because inclusive is true. This means back from all-set cannot return to the
                    // option or PIN screens.
                    this.popUpTo(LoginRoutes.nextTimeRootRoute().route) {
                        inclusive = true
                    }
                }
            },
            viewModel,
            modifier = Modifier.withSizeCallback(padding),
        )
    }
}
