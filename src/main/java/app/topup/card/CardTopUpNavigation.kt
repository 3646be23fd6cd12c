/*
 * Hosts the card top-up sheet on its own NavController. Its nested graph opens on ConfirmTopUpRoot
 * and can go on to a repeat-top-up confirmation screen when the root reports a duplicate top-up.
 * Both screens share the given view model and pass their size to onHeightChanged, so the sheet can
 * fit its content. Going back from the confirmation screen resets the top-up state and leaves the
 * flow. Confirming starts a top-up that saves the card and then pops back to the root.
 */
package app.topup.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.navigation.SlidingNavHost
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.addRouteToGraph
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.topup.card.CardTopUpViewModel
import topup.card.ResetCardTopUpState
import feature.topup.confirmTopUpRoute
import app.ui.toolbar.SheetSizeListener

@Composable
fun CardTopUpNavHost(
    onBackPress: () -> Unit,
    viewModel: CardTopUpViewModel,
    onHeightChanged: SheetSizeListener
) {
    val navController = rememberNavController()
    SlidingNavHost(
        navController = navController,
        startDestination = confirmTopUpRoute()
    ) {
        // The host's start destination is this graph's route, so entering the host opens
        // confirmtopuproot first.
        val confirmTopUpRoot = Route.BaseRoute.createNativeRoute("confirmtopuproot")
        val confirmTopUpRoute = confirmTopUpRoute()
        navigation(startDestination = confirmTopUpRoot.route, route = confirmTopUpRoute.route) {

            addRouteToGraph(Route.BaseRoute.createNativeRoute("confirmtopuproot")) {
                ConfirmTopUpRoot(
                    onBackPress = onBackPress,
                    onShowDuplicateTopUpConfirmation = {
                        navController.addDefaultComposableRoute(Route.BaseRoute.createNativeRoute("repeattopupconfirmation"))
                    },
                    modifier = Modifier.withSizeCallback(onHeightChanged),
                    model = viewModel,
                )
            }

            addRouteToGraph(Route.BaseRoute.createNativeRoute("repeattopupconfirmation")) {
                // Collecting the state means the amount shown here recomposes whenever topUpAmount
                // changes.
                val state by viewModel.state.stateFlow.collectAsState()
                TopUpConfirmationContent(
                    onBack = {
                        viewModel.state.reduce(ResetCardTopUpState)
                        onBackPress()
                    },
                    onConfirmTopUp = {
                        viewModel.startTopUp(saveCard = true)
                        navController.popBackStack()
                    },
                    amountString = state.topUpAmount,
                    modifier = Modifier.withSizeCallback(onHeightChanged),
                )
            }
        }
    }
}
