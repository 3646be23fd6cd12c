package app.pritaza.ui

import app.arch.Outcome
import app.arch.executeFlow
import zenleza.ZenleZaBank
import events.DirectTransferSheetClicked
import kotlinx.coroutines.CoroutineScope
import logger.asLog
import logger.log
import logging.LogLevel
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

/**
 * Sends the analytics event and then submits the top-up request for the selected bank.
 */
class RequestPaymentCoroutine(
    private val viewModel: ElteTiaViewModel,
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val selectedBank = viewModel.paymentState.stateFlow.value.selectedBank
        // Fails with an exception when no bank has been chosen, before any event or request is
        // sent.
        requireNotNull(selectedBank) { "No bank selected" }
        // An analytics failure is only logged, so it never stops the payment request.
        try {
            viewModel.analytics.send(
                DirectTransferSheetClicked(
                    bankId = selectedBank.id,
                    amount = viewModel.paymentState.stateFlow.value.topUpAmount.toDouble()
                )
            )
        } catch (e: Exception) {
            coroutineScope.log(LogLevel.DEBUG) { e.asLog() }
        }
        executeFlow(
            fetch = RequestPaymentSubmitCoroutine(viewModel, selectedBank)::run,
            state = viewModel.paymentState,
            result = RequestPaymentResultReducer
        )
    }

    class RequestPaymentSubmitCoroutine(
        private val viewModel: ElteTiaViewModel,
        private val selectedBank: ZenleZaBank,
    ) {

        /**
         * Reads the amount and balance from the state at submit time, not from when the flow
         * started.
         */
        suspend fun run(): Outcome<*> {
            return viewModel.topUpRepository.createRecord(
                shareholderId = viewModel.shareholderProvider.getShareholderId(),
                bankId = selectedBank.id,
                amount = viewModel.paymentState.stateFlow.value.topUpAmount,
                accountBalance = viewModel.paymentState.stateFlow.value.balanceAmount,
            )
        }
    }

    object RequestPaymentResultReducer : (ElteTiaState, Outcome<*>) -> ElteTiaState {

        override fun invoke(state: ElteTiaState, outcome: Outcome<*>): ElteTiaState {
            // Clears the requested flag whatever the outcome, so success and failure both end the
            // request.
            return state.copy(notifyRequest = outcome, paymentRequested = false)
        }
    }
}
