/*
 * Submit handler for the form: starts the unsupported bank submission in viewModelScope, clears
 * the payment state, then navigates to the confirmation destination launched single top.
 */
package eltetia

import androidx.navigation.NavHostController

import androidx.lifecycle.viewModelScope
import app.navigation.route.navigateTo
import app.pritaza.ui.ClearStateUpdater
import app.pritaza.ui.SubmitUnsupportedBanksContinuation
import kotlinx.coroutines.launch

import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

import app.directtransfer.unsupportedBankListSubmittedRoute

class TopUpOptionsAction(
    private val viewModel: ElteTiaViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // viewModelScope uses the immediate main dispatcher, so when called on the main thread the
        // submission runs before the clear below, up to its first suspension.
        viewModel.viewModelScope.launch { SubmitUnsupportedBanksContinuation(viewModel).invoke(this) }
        viewModel.paymentState.reduce(ClearStateUpdater)
        navController.navigateTo(
            route = unsupportedBankListSubmittedRoute(),
            builder = PopUpInclusiveOptions.instance,
        )
    }
}
