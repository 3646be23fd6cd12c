/*
 * Bottom-sheet composable that hosts a reauthentication graph and deregisters the PIN once that
 * graph reports success. The graph's success callback launches deregistration on the view model.
 * Its back callback closes the sheet. The view model state is collected here, and onPinDisabled is
 * reported once that state shows a successful deregistration.
 */
package app.login.pin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.forgotpassword.LoginRoutes
import app.ui.toolbar.SheetSizeListener
import app.navigation.SlidingNavHost
import login.reauthentication.addReauthDestination as addReauthenticationGraph
import login.reauthentication.registeredAuthMethods as rememberRoutes
import nz.alrevia.app.R
import nz.alrevia.feature.login.pin.DisablePinViewModel

@Composable
fun DisablePinSheet(
    onContentHeightChanged: SheetSizeListener,
    onPinDisabled: () -> Unit,
    closeSheet: () -> Unit,
    model: DisablePinViewModel = hiltViewModel()
) {
    val navController = rememberNavController()
    val state by model.state.stateFlow.collectAsState()
    val title = stringResource(R.string.disable_pin_action)
    // With no registered methods the composable returns early, so it draws nothing and the
    // completion effect below never starts.
    val routes = rememberRoutes() ?: return

    SlidingNavHost(
        navController,
        startDestination = LoginRoutes.reauthenticateRoute(),
        builder = {
            val navigateOnSuccess = DeregisterPinAction(model)
            val onBack = ActionInvoker(closeSheet)

            addReauthenticationGraph(
                title,
                navController,
                routes,
                navigateOnSuccess,
                onBack,
                onContentHeightChanged
            )
        }
    )

    // Keyed on the flag, so the effect restarts only when it changes. onPinDisabled fires on the
    // false-to-true change, or on first composition if the flag is already true.
    LaunchedEffect(state.deregistering) {
        if (state.deregistering) {
            onPinDisabled()
        }
    }
}
