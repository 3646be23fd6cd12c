/*
 * Submits through SubmitUnsupportedBanksContinuation in a coroutine, clears the payment state with
 * ClearStateUpdater, then navigates single-top to the submitted-list route.
 */
package app.banksupport

import app.navigation.route.navigateTo
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import app.pritaza.ui.ClearStateUpdater
import app.pritaza.ui.SubmitUnsupportedBanksContinuation
import app.directtransfer.unsupportedBankListSubmittedRoute

internal class OnSubmitTopUpAction(
    private val viewModel: ElteTiaViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // invoke does not wait for this coroutine. The clear and the navigation below run while
        // the submission may still be in progress, and the job is tied to the view model's scope.
        viewModel.viewModelScope.launch {
            SubmitUnsupportedBanksContinuation(viewModel).invoke(this)
        }

        viewModel.paymentState.reduce(ClearStateUpdater)

        navController.navigateTo(
            route = unsupportedBankListSubmittedRoute(),
            builder = NavigateOptions,
        )
    }
}
