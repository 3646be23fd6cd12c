/*
 * Renders the top-up screen and wires each of its callbacks to a navigation or handler action. The
 * ElteTiaViewModel is scoped to the top-up back stack entry so the sheets in this package share
 * it, while analytics uses an activity-level view model. Payment results stored in this entry's
 * saved state under paymentId and errorMessage are handled by an effect, and a reauthentication
 * flag from the same saved state is passed to the screen.
 */
package app.directtransfer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.pritaza.ui.ElteTiaTopUpScreen
import app.router.RouterLoginMessageHandler
import app.router.RouterSignupMessageHandler
import app.router.RouterUrlHandler
import nz.alrevia.core.tracking.AnalyticsViewModel
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class TopUpScreenRoute(
    private val navigator: NavHostController,
    private val onSelectBank: RouterLoginMessageHandler,
    private val onCantSeeBank: RouterSignupMessageHandler,
    private val onUnsupportedBank: RouterUrlHandler
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Scoping to the top-up route entry lets this screen share its ElteTiaViewModel with the
        // top-up sheets; the lookup throws if that route is absent.
        val destination = remember(backStackEntry) { navigator.getBackStackEntry(topUpRoute().route) }
        val viewModel = hiltViewModel<ElteTiaViewModel>(destination)
        val keyboardController = LocalSoftwareKeyboardController.current
        // The remembered scope is tied to this composition and is shared by the change-bank and
        // reauthenticate handlers.
        val coroutineScope = rememberCoroutineScope()
        // Restarts whenever the web view screen hands back a new payment result
        LaunchedEffect(
            backStackEntry.savedStateHandle.get<String>("paymentId"),
            backStackEntry.savedStateHandle.get<String>("errorMessage"),
            HandlePaymentResultEffect(backStackEntry, viewModel),
        )
        // Casting LocalContext to ViewModelStoreOwner throws ClassCastException unless the context
        // is such an owner, such as a ComponentActivity; the resulting view model outlives this
        // entry.
        val analyticsViewModel = hiltViewModel<AnalyticsViewModel>(LocalContext.current as ViewModelStoreOwner)
        // The injected login, signup and URL handlers are only reached through the wrapper
        // handlers below; reauthenticated falls back to false when the saved state lacks the flag.
        ElteTiaTopUpScreen(
            onShowElteTiaInfo = NavigateToResultAction(navigator),
            onChangeBank = TrackPaymentAction(analyticsViewModel, coroutineScope, keyboardController, navigator),
            onShowProcessingFeeInfo = OpenProcessingFeeInfoAction(keyboardController, navigator),
            openBankLogin = NavigateToWebViewAction(navigator),
            onTopUpSuccess = WalletErrorHandler(
                onError = onSelectBank,
                navController = navigator,
            ),
            onTopUpError = WalletErrorFallbackHandler(
                onError = onCantSeeBank,
                navController = navigator,
            ),
            onBackPress = NavigateBackAction(navigator),
            onReauthenticate = TopUpClickHandler(
                keyboardController = keyboardController,
                navController = navigator,
                scope = coroutineScope,
                onTopUp = onUnsupportedBank,
            ),
            reauthenticated = backStackEntry.savedStateHandle.get<Boolean>("reauthentication_successful") ?: false,
            viewModel = viewModel,
        )
    }
}
