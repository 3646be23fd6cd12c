/*
 * Hosts the next-time login choice screen and turns each chosen method into a navigation step on
 * the given nav controller. The view model passes straight through, and the size callback reports
 * the content's size to the sheet listener.
 */
package login.nexttime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.forgotpassword.LoginRoutes
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel

@Composable
internal fun NexttimeContent(viewModel: LoginNextTimeViewModel, padding: SheetSizeListener, navController: NavController) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Biometrics and password both go directly to the all-set route. PIN first goes to the
        // native nexttime_pin route so a PIN can be registered before setup finishes. The three
        // callbacks differ only in their destination.
        LoginNextTimeScreen(
            onBiometricsSelected = {
                navController.addDefaultComposableRoute(LoginRoutes.nextTimeAllSetRoute())
            },
            onPinSelected = {
                navController.addDefaultComposableRoute(
                    Route.BaseRoute.createNativeRoute("nexttime_pin"),
                )
            },
            onPasswordSelected = {
                navController.addDefaultComposableRoute(LoginRoutes.nextTimeAllSetRoute())
            },
            viewModel = viewModel,
            modifier = Modifier.withSizeCallback(padding),
        )
    }
}
