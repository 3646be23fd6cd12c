/*
 * Registers the card top-up destinations in a navigation graph: an amount screen, a confirmation
 * sheet, a payment-method sheet and a processing-fee info sheet. The amount screen and both
 * route-typed sheets look up the back stack entry of the top-up route and get the
 * CardTopUpViewModel scoped to it, so they share one state, and that entry must already be on the
 * back stack. A caller-owned boolean ref outlives this builder and records whether the
 * payment-method sheet has been opened. Results leave through the two message callbacks.
 */
package feature.topup

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.route.Route.BaseRoute
import app.navigation.route.addRouteToGraph
import app.navigation.route.navigateTo
import app.paymentmethods.SelectPaymentMethodSheet
import app.topup.card.CardTopUpNavHost
import topup.card.CardTopUpScreen
import topup.card.ProcessingFeeInfoScreen
import topup.card.StateUpdateWithFlags
import app.ui.sheet.SheetNavigation
import app.navigation.overlay.addBottomSheetRoute as bottomSheet
import androidx.compose.runtime.collectAsState as collectState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import nz.alrevia.feature.topup.card.CardTopUpViewModel
import nz.alrevia.core.ui.util.withSizeCallback

/**
 * Implements a function type over NavGraphBuilder so an instance can be passed wherever a
 * graph-building lambda is expected.
 */
class TopUpNavGraphBuilder(
    private val navController: NavHostController,
    private val topUpState: Ref.BooleanRef,
    private val onTopUpMessage: (message: String) -> Unit,
    private val onCardMessage: (message: String) -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder): Unit = with(navGraphBuilder) {
        addRouteToGraph(
            route = topUpWithCardRoute(),
        ) { backStackEntry ->
            val parentEntry =
                remember(backStackEntry) { navController.getBackStackEntry(topUpRoute().route) }
            // Scoping to the top-up entry, not this destination's entry, lets the sheets below get
            // the same instance.
            val cardTopUpModel = hiltViewModel<CardTopUpViewModel>(parentEntry)
            val scope = rememberCoroutineScope()
            val keyboardController = LocalSoftwareKeyboardController.current
            // Falls back to false when the saved state handle holds no value under this key.
            val hasReauthenticated : Boolean = backStackEntry.savedStateHandle["reauthentication_successful"] ?: false
            CardTopUpScreen(
                onStartTopUp = {
                    scope.launch {
                        keyboardController?.hide()
                        // The first opening navigates at once; once the ref is true, every later
                        // opening waits 300 ms after hiding the keyboard.
                        if (topUpState.element) {
                            delay(300L)
                        }
                        navController.navigateTo(route = paymentMethodRoute()) {
                            launchSingleTop = true
                        }
                        // Set only after the navigate call, so the wait applies from the second
                        // opening onward.
                        topUpState.element = true
                    }
                },
                onBack = { navController.popBackStack() },
                onProcessingFeeInfo = {
                    keyboardController?.hide()
                    navController.navigateTo(
                        route = BaseRoute.createNativeRoute(route = "cardprocessingfeeinfo"),
                    ) {
                        // Single top keeps repeated taps from stacking copies of the info sheet.
                        launchSingleTop = true
                    }
                },
                onConfirmTopUp = {
                    keyboardController?.hide()
                    navController.navigateTo(route = confirmTopUpRoute()) {
                        this.launchSingleTop = true
                    }
                },
                onTopUpWithCard = {
                    keyboardController?.hide()
                    navController.popBackStack(topUpWithCardRoute().route, inclusive = false)
                    scope.launch {
                        // The message is sent 500 ms after popping back to the amount screen,
                        // which itself stays on the stack.
                        delay(500L)
                        onTopUpMessage("top up")
                    }
                },
                onMessage = { message ->
                    onCardMessage(message)
                    navController.popBackStack(topUpRoute().route, inclusive = true)
                },
                hasReauthenticated = hasReauthenticated,
                viewModel = cardTopUpModel
            )
        }
        // Confirmation sheet; it reports its height through onHeightChanged so the sheet host can
        // size itself.
        SheetNavigation.addSheet(this, route = confirmTopUpRoute()) { backStackEntry, _, onHeightChanged ->
            val cardTopUpModel = cardTopUpModel(backStackEntry)
            val keyboardController = LocalSoftwareKeyboardController.current
            // Runs in the composable body, so the keyboard is hidden again on each recomposition.
            keyboardController?.hide()
            CardTopUpNavHost(
                onBackPress = { navController.popBackStack() },
                viewModel = cardTopUpModel,
                onHeightChanged = onHeightChanged,
            )
        }


        SheetNavigation.addSheet(this, route = paymentMethodRoute()) { backStackEntry, _, onHeightChanged ->
            BoxWithConstraints {
                val parentEntry =
                    remember(backStackEntry) {
                        navController.getBackStackEntry(topUpRoute().route)
                    }
                val cardTopUpModel =
                    hiltViewModel<CardTopUpViewModel>(parentEntry)
                // Collected as Compose state so the sheet redraws when the selected method
                // changes.
                val state by cardTopUpModel.state.stateFlow.collectState()
                SelectPaymentMethodSheet(
                    state.selectedPaymentMethod,
                    onMethodSelect = { method, details, checked ->
                        cardTopUpModel.state.reduce(StateUpdateWithFlags(method, details, checked))
                        // The flow opens on this sheet, before the amount screen: going on to that
                        // screen closes the sheet, while a bare pop would close the whole graph.
                        if (!navController.popBackStack(topUpWithCardRoute().route, inclusive = false)) {
                            // popBackStack returns false when the amount screen is not on the back
                            // stack, and only then is it pushed.
                            navController.navigateTo(route = topUpWithCardRoute())
                        }
                    },
                    modifier =
                        Modifier
                            .widthIn(min = maxWidth * 0.8f)
                            .withSizeCallback(onHeightChanged),
                )
            }
        }

        // Plain bottom sheet with no shared view model; navigateUp closes it.
        bottomSheet(
            route = BaseRoute.createNativeRoute(route = "cardprocessingfeeinfo"),
        ) { _ ->
            ProcessingFeeInfoScreen { navController.navigateUp() }
        }
    }

    /**
     * Same lookup as the inline ones above; getBackStackEntry throws IllegalArgumentException when
     * no top-up entry is on the back stack.
     */
    @Composable
    private fun cardTopUpModel(backStackEntry: NavBackStackEntry) =
        remember(backStackEntry) {
            navController.getBackStackEntry(topUpRoute().route)
        }.let { parentEntry ->
            hiltViewModel<CardTopUpViewModel>(parentEntry)
        }
}
