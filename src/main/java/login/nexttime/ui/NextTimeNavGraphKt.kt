/*
 * Builds the navigation graph for the next-time login flow inside a sliding nav host that starts
 * at the next-time root route. The two view models are resolved once here and passed into the
 * destinations. The login one is shared by the root and all-set screens, and the PIN one by the
 * PIN entry and PIN confirm screens. Every screen gets the same sheet-size listener. Only the
 * all-set screen receives onFlowComplete.
 */
package login.nexttime.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.forgotpassword.LoginRoutes
import app.navigation.SlidingNavHost
import app.navigation.route.Route
import app.navigation.route.addRouteToGraph
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
internal fun NextTimeNavGraph(
    onFlowComplete: () -> Unit,
    onContentHeightChanged: SheetSizeListener,
    loginViewModel: LoginNextTimeViewModel = hiltViewModel(),
    pinRegistrationViewModel: PinRegistrationViewModel = hiltViewModel()
) {
    // Each screen receives this controller so it can move to the next destination; it is
    // remembered so it survives recomposition.
    val navController = rememberNavController()

    SlidingNavHost(
        navController,
        LoginRoutes.nextTimeRootRoute()
    ) {
        addRouteToGraph(route = LoginRoutes.nextTimeRootRoute()) {
            NexttimeContent(loginViewModel, onContentHeightChanged, navController)
        }
        // Entry and confirm use the same pinRegistrationViewModel, so the PIN entered on this
        // screen is still held when the confirm route reads it.
        addRouteToGraph(route = Route.BaseRoute.createNativeRoute("nexttime_pin")) {
            PinRegistrationScreen(
                pinRegistrationViewModel,
                onContentHeightChanged,
                navController
            )
        }
        addRouteToGraph(route = Route.BaseRoute.createNativeRoute("nexttime_pinconfirm")) {
            PinRegistrationNavContent(
                pinRegistrationViewModel,
                onContentHeightChanged,
                navController
            )
        }
        // This is the only destination given onFlowComplete, so the flow can finish only from
        // here.
        addRouteToGraph(route = LoginRoutes.nextTimeAllSetRoute()) {
            LoginOptionsScreen(
                loginViewModel,
                onFlowComplete,
                onContentHeightChanged
            )
        }
    }
}
