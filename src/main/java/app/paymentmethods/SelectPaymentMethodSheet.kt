/*
 * Hosts a small navigation graph for choosing a top-up payment source, starting on the method list
 * and offering an add-card screen. Both destinations read the same view-model state, collected
 * with lifecycle awareness. A newly added card is wrapped as TopUpSource.NewCard and reported,
 * with its creation params and save flag, through the same onMethodSelect callback used for a
 * chosen method. An effect keyed on selectedMethod copies the caller's choice into the view-model
 * state.
 */
package app.paymentmethods

import app.navigation.route.Route
import paymentmethod.card.ui.AddCardScreen
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import arch.update
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.SlidingNavHost
import nz.alrevia.feature.topup.paymentmethod.SelectPaymentMethodViewModel
import com.stripe.android.model.PaymentMethodCreateParams as CreationParams
import app.topup.model.TopUpSource
import app.navigation.route.Route.BaseRoute
import app.navigation.route.addRouteToGraph
import feature.topup.paymentMethodRoute

/**
 * The default model comes from the current Context cast to ViewModelStoreOwner, so it lives in
 * that owner's store rather than in a navigation entry; the cast throws if the Context is not an
 * owner.
 */
@Composable
fun SelectPaymentMethodSheet(
    selectedMethod: TopUpSource?,
    onMethodSelect: (TopUpSource, CreationParams?, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    model: SelectPaymentMethodViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner)
) {
    val navController = rememberNavController()
    // The State object itself is passed down, so PaymentMethodsContent reads the latest value.
    val state = model.stateFlow.stateFlow.collectAsStateWithLifecycle()

    SlidingNavHost(
        navController = navController,
        startDestination = paymentMethodRoute()
    ) {
        addRouteToGraph(paymentMethodRoute()) {
            // Only a flip of isStateLoading runs the fade; the content below ignores the target
            // value, so both sides show the same content.
            Crossfade(
                targetState = state.value.isStateLoading,
                label = "Loading Select Payment Method Sheet"
            ) {
                PaymentMethodsContent(
                    isLoading = state.value.isStateLoading,
                    modifier = modifier,
                    selectedMethod = selectedMethod,
                    state = state,
                    onMethodSelect = onMethodSelect,
                    navController = navController
                )
            }
        }
        addRouteToGraph(BaseRoute.createNativeRoute("addcard")) {
            // hasSavedCard is false while loading, since hasPaymentMethods treats a missing list
            // as empty.
            AddCardScreen(
                hasSavedCard = state.value.hasPaymentMethods,
                modifier = modifier.fillMaxSize(),
                onCardAdded = { method, creationParams, save ->
                    onMethodSelect(TopUpSource.NewCard(method), creationParams, save)
                }
            )
        }
    }
    // Keep the view model's selected method in step with the one passed in
    LaunchedEffect(selectedMethod) {
        model.stateFlow.update { copy(selectedPaymentMethod = selectedMethod) }
    }
}
