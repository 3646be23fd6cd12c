/*
 * Hosts the first PIN entry step of the next-time flow. Entering a PIN moves on to the native
 * nexttime_pinconfirm route, and back pops one entry.
 */
package login.nexttime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute
import app.pin2.PinRegisterScreen
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
fun PinRegistrationScreen(viewModel: PinRegistrationViewModel, padding: SheetSizeListener, navController: NavController) {
    Box(modifier = Modifier.fillMaxSize()) {
        // No back-stack entries are cleared here, so popping from the confirmation step returns to
        // this screen.
        PinRegisterScreen(
            onBackPress = { navController.popBackStack() },
            onPinEntered = {
                navController.addDefaultComposableRoute(Route.BaseRoute.createNativeRoute("nexttime_pinconfirm"))
            },
            viewModel,
            modifier = Modifier.withSizeCallback(padding),
        )
    }
}
