/*
 * Runs a direct transfer top-up flow over one ElteTiaState store: ReloadCoroutine starts on itself
 * at creation, notifyPayment reports the stored zenleZaResult to the API and saves the request
 * result, and toggleUnsupportedBank flips a bank in the selected list.
 */
package nz.alrevia.feature.directaccounttransfertopup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.arch.DefaultStore
import app.arch.Success
import app.arch.execute
import app.pritaza.ui.ReloadCoroutine
import app.network.api.ZenleZaApi
import app.retail.model.ZenleZaNotifyPaymentRequest
import arch.update
import app.session3.AuthSessionService
import app.retail.model.RequestState as PaymentStatus
import events.PaymentCompletedEvent
import hasseen.HasSeenRepository
import kotlinx.coroutines.launch
import wallet.WalletRepository
import app.pritaza.ui.ElteTiaState

class ElteTiaViewModel(
    val userRepository: AuthSessionService,
    val walletRepository: WalletRepository,
    val zenleZaRepository: ZenleZaApi,
    val hasSeenRepository: HasSeenRepository,
    val analytics: Analytics,
) : ViewModel() {
    val paymentState = DefaultStore(ElteTiaState())

    init {
        viewModelScope.launch { ReloadCoroutine(this@ElteTiaViewModel).run() }
    }

    fun notifyPayment() {
        // Checked before launching, so a missing payment ID throws on the caller, not in the
        // coroutine.
        val paymentId = requireNotNull(paymentState.stateFlow.value.zenleZaResult?.paymentId) {
            "Payment ID cannot be null"
        }

        // No message means OK, "Payment cancelled" means CANCELLED, and any unmatched text such as
        // "timeout" gives ERROR.
        val paymentStatus =
            when (paymentState.stateFlow.value.zenleZaResult?.errorMessage) {
                null -> PaymentStatus.OK
                "Payment cancelled" -> PaymentStatus.CANCELLED
                "UNSURE" -> PaymentStatus.UNSURE
                else -> PaymentStatus.ERROR
            }
        viewModelScope.launch {
            execute(
                {
                    val userId = checkNotNull(userRepository.getUserId()) { "No user is logged in" }
                    zenleZaRepository.notifyPayment(ZenleZaNotifyPaymentRequest(userId, paymentId, paymentStatus))
                },
                paymentState
            ) {
                // The analytics event goes out only on Success, while notifyRequest stores the
                // result whatever it is.
                if (it is Success) {
                    analytics.send(PaymentCompletedEvent())
                }
                copy(
                    notifyRequest = it
                )
            }
        }
    }

    fun toggleUnsupportedBank(unsupportedBank: String) {
        val banks = paymentState.stateFlow.value.selectedUnsupportedBanks.toMutableList()
        // A false remove means the bank was absent, so it is added: toggling A on [A, B] gives
        // [B], and on [B] gives [B, A].
        if (!banks.remove(unsupportedBank)) {
            banks.add(unsupportedBank)
        }
        paymentState.update { copy(selectedUnsupportedBanks = banks) }
    }
}
