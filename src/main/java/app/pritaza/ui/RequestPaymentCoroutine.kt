/*
 * Submits a top-up payment request for the selected bank. run first requires a selected bank, then
 * sends an analytics event, then hands RequestPaymentSubmitCoroutine to executeFlow so
 * RequestPaymentResultReducer stores the outcome in topUpRequest. Amount and fee are read from the
 * state flow at submit time, not when the objects are built.
 */
package app.pritaza.ui

import app.arch.Outcome
import app.arch.executeFlow
import app.retail.model.ZenleZaBankData as ZenleZaBank
import app.retail.model.ZenleZaPaymentRequest
import app.retail.model.ZenleZaPaymentResponse
import events.DirectTransferSheetClicked
import kotlinx.coroutines.CoroutineScope
import logcat.asLog
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class RequestPaymentCoroutine(
    private val viewModel: ElteTiaViewModel,
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val selectedBank = viewModel.paymentState.stateFlow.value.selectedBank
        // Throws IllegalArgumentException before any analytics or request when no bank is chosen.
        requireNotNull(selectedBank) { "No bank selected" }
        try {
            viewModel.analytics.send(
                DirectTransferSheetClicked(
                    bankId = selectedBank.name,
                    amount = viewModel.paymentState.stateFlow.value.topUpAmount.toDouble()
                )
            )
        } catch (e: Exception) {
            coroutineScope.logcat(LogLevel.DEBUG.toLogPriority()) { e.asLog() }
        }
        executeFlow(
            block = RequestPaymentSubmitCoroutine(viewModel, selectedBank)::run,
            store = viewModel.paymentState,
            reducer = RequestPaymentResultReducer
        )
    }

    class RequestPaymentSubmitCoroutine(
        private val viewModel: ElteTiaViewModel,
        private val selectedBank: ZenleZaBank,
    ) {

        suspend fun run(): ZenleZaPaymentResponse {
            // checkNotNull throws IllegalStateException when there is no user id, so no request is
            // sent.
            return viewModel.zenleZaRepository.createPaymentRequest(ZenleZaPaymentRequest(
                actingAsId = checkNotNull(viewModel.userRepository.getUserId()) { "No user is logged in" },
                bank = selectedBank.name,
                amount = viewModel.paymentState.stateFlow.value.topUpAmount,
                fee = viewModel.paymentState.stateFlow.value.balanceAmount,
            ))
        }
    }

    object RequestPaymentResultReducer : (ElteTiaState, Outcome<ZenleZaPaymentResponse>) -> ElteTiaState {

        override fun invoke(state: ElteTiaState, outcome: Outcome<ZenleZaPaymentResponse>): ElteTiaState {
            // Success and failure alike replace the last request's outcome.
            return state.copy(topUpRequest = outcome)
        }
    }
}
