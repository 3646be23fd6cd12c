/*
 * Shows either a centred loader or the payment method sheet. It adapts the three-argument select
 * callback and the nav controller into the simpler callbacks the sheet takes.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.stripe.android.model.PaymentMethodCreateParams as TopUpSelection
import app.topup.model.TopUpSource
import ui.loading.PineappleLoader
import app.theme.AppTheme

@Composable
fun PaymentMethodsContent(
    isLoading: Boolean,
    modifier: Modifier,
    selectedMethod: TopUpSource?,
    onMethodSelect: (TopUpSource, TopUpSelection?, Boolean) -> Unit,
    state: State<SelectPaymentMethodState>,
    navController: NavHostController,
) {
    // While isLoading is true only the loader shows; the method list appears once it turns false.
    if (isLoading) {
        Box(modifier.fillMaxWidth()) {
            PineappleLoader(
                contentDescription = "Loading Select Payment Method Sheet",
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme.colors.loader
            )
        }
    } else {
        // Reading state.value here subscribes this composable, so a new uniquePaymentMethods list
        // recomposes the sheet.
        val paymentMethods = state.value.uniquePaymentMethods
        // The select handler is remembered per onMethodSelect, so its identity stays stable across
        // recompositions. Selections made in the sheet always report a null TopUpSelection and
        // false.
        PaymentMethodsSheet(
            paymentMethods,
            selectedPaymentMethod = selectedMethod,
            onMethodSelect = remember(onMethodSelect) { MethodUpdateHandler(onMethodSelect) },
            onAddCard = AddCardNavigation(navController),
            modifier.fillMaxWidth()
        )
    }
}
