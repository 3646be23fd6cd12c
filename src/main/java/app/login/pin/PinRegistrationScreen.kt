/*
 * Hosts a navigation graph inside a sheet that starts at the reauthenticate route and leads on to
 * the PIN routes. Once currentOptionSet yields a non-null set, pinRegistrationGraph gets that set
 * with two callbacks, one moving forward to CHANGE_PIN and one going back. Both PIN routes share
 * the one view model and height listener.
 */
package app.login.pin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import login.reauthentication.registeredAuthMethods as currentOptionSet
import login.reauthentication.addReauthDestination as pinRegistrationGraph
import app.navigation.route.navigateTo
import app.navigation.route.addRouteToGraph
import app.navigation.SlidingNavHost
import app.ui.toolbar.SheetSizeListener
import app.forgotpassword.BiometricRoutes
import app.forgotpassword.LoginRoutes
import nz.alrevia.app.R
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
fun PinRegistrationSheet(
    onPinEnabled: () -> Unit,
    closeSheet: () -> Unit,
    onContentHeightChanged: SheetSizeListener,
    title: String = stringResource(R.string.enable_pin_action),
    viewModel: PinRegistrationViewModel = hiltViewModel()
) {
    val navController = rememberNavController()
    // Because the remember key is only the null check, a later non-null set that differs is
    // ignored and the first captured value stays.
    val currentOptions = currentOptionSet()
    // Only recomputed when the set switches between missing and available
    val options = remember(currentOptions != null) { currentOptions }

    // Until a set is available this composable emits nothing.
    if (options != null) {
        SlidingNavHost(navController, LoginRoutes.reauthenticateRoute()) {
            // The forward callback pops the reauthenticate entry inclusively, so going back from
            // CHANGE_PIN skips it. The back callback closes the sheet when popBackStack finds
            // nothing left to pop.
            pinRegistrationGraph(
                title,
                navController,
                options,
                { navController.navigateTo(BiometricRoutes.CHANGE_PIN) { popUpTo(LoginRoutes.reauthenticateRoute().route) { inclusive = true } } },
                { if (!navController.popBackStack()) closeSheet() },
                onContentHeightChanged
            )
            addRouteToGraph(BiometricRoutes.CHANGE_PIN) {
                PinRegistrationRoute(viewModel, onContentHeightChanged, navController, closeSheet)
            }
            addRouteToGraph(BiometricRoutes.ENABLEPIN) {
                PinRegistrationWithCallback(onPinEnabled, viewModel, onContentHeightChanged, navController, closeSheet)
            }
        }
    }
}
