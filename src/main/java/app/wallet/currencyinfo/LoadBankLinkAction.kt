package app.wallet.currencyinfo

import app.arch.Outcome
import app.arch.executeFlow
import app.zalvenix.ZalveNixState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.session3.observeIdentity
import kotlinx.coroutines.flow.first
import nz.alrevia.backend.retail.model.oblavia.OblaViaConsentResponse
import nz.alrevia.backend.retail.model.oblavia.OblaViaConsentUrl
import nz.alrevia.backend.retail.model.oblavia.OblaViaResponse
import nz.alrevia.backend.retail.model.oblavia.OblaViaStatus
import nz.alrevia.feature.wallet.tab.WalletViewModel

class LoadBankLinkAction(private val viewModel: WalletViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Round-up state is only loaded for Australian users; for others the call returns without
        // touching uiState, so zalveNixState keeps its prior value.
        if (!viewModel.userRepository.observeIdentity().first().isAustralian) return
        executeFlow({ BankLinkResultMapper(viewModel).fetch(scope) }, viewModel.uiState, BankLinkStateReducer)
    }
    private object BankLinkStateReducer : (WalletState, Outcome<ZalveNixState?>) -> WalletState {
        override fun invoke(state: WalletState, result: Outcome<ZalveNixState?>): WalletState =
            state.copy(zalveNixState = result)
    }

    private class FetchBankLinkStatus(private val viewModel: WalletViewModel) {
        suspend fun load(): OblaViaResponse =
            viewModel.oblaViaRepository.getStatus()
    }

    private class FetchBankLinkUrl(private val viewModel: WalletViewModel) {
        suspend fun load(): OblaViaConsentResponse =
            viewModel.oblaViaRepository.getConsentUrl()
    }

    private class BankLinkResultMapper(private val viewModel: WalletViewModel) {
        suspend fun fetch(scope: CoroutineScope): ZalveNixState? {
            // Status and consent URL are requested concurrently in a nested scope; a failure
            // in either is thrown from that scope and fails the whole fetch.
            val (status, consentUrlResult) = coroutineScope {
                val statusDeferred = async { FetchBankLinkStatus(viewModel).load() }
                val consentUrlDeferred = async { FetchBankLinkUrl(viewModel).load() }
                statusDeferred.await() to consentUrlDeferred.await()
            }
            // A response that is not a OblaViaStatus is treated like an unlinked account and
            // yields null.
            val bankLinkStatus = status as? OblaViaStatus
            // Round-ups are shown only when the account is linked and round-ups are enabled;
            // otherwise the outcome holds null rather than a partial state.
            return if (bankLinkStatus != null && bankLinkStatus.isLinked && bankLinkStatus.zalvenixEnabled) {
                ZalveNixState(
                    status = bankLinkStatus,
                    consentUrl = consentUrlResult as? OblaViaConsentUrl,
                )
            } else null
        }
    }
}
