package app.pritaza.ui

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import app.ui.ButtonState
import network.model.Currency as BillingCycle
import zenleza.ZenleZaBank
import zenleza.ZenleZaNotifyComplete
import zenleza.ZenleZaNotifyFailed
import zenleza.ZenleZaNotifyResponse
import zenleza.ZenleZaOptionsResponse
import zenleza.ZenleZaPaymentCreated
import zenleza.ZenleZaPaymentFailed
import zenleza.ZenleZaPaymentResponse
import format.formatDouble
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import outcome.canRetry
import outcome.isRecoverable
import outcome.partial
import profile.Identity

/**
 * Immutable screen state; every derived value below is recomputed from the constructor fields on
 * each copy.
 */
internal data class ElteTiaState(
    val topUpRequest: Outcome<ZenleZaPaymentResponse> = Idle,
    val notifyRequest: Outcome<ZenleZaNotifyResponse> = Idle,
    val requiredState: Outcome<RequiredState> = Idle,
    val topUpAmount: String = "",
    val validateEagerly: Boolean = false,
    val selectedBank: ZenleZaBank? = null,
    val bankLoginOpened: Boolean = false,
    val zenleZaResult: ZenleZaResult? = null,
    val selectedUnsupportedBanks: List<String> = emptyList(),
) {
    /**
     * Each partial view exposes one field of the combined load, so all three share its loading and
     * error status.
     */
    val accountDetailsState: Outcome<Identity> = partial(requiredState, AccountDetailsSelector)
    val walletBalanceState: Outcome<Double> = partial(requiredState, EstimatedWalletBalanceSelector)
    val zenleZaOptionsState: Outcome<ZenleZaOptionsResponse> = partial(requiredState, ZenleZaOptionsSelector)

    val bankSelection: BillingCycle? = accountDetailsState.value?.account?.billingCycle
    val banks: List<ZenleZaBank> = zenleZaOptionsState.value?.banks ?: emptyList()

    /**
     * Shown only when both the account setting and the options response explicitly allow it; a
     * missing value on either side hides it.
     */
    val showBankBalance: Boolean = requiredState.value?.identity?.account?.balanceSettings?.hidden?.not() == true && zenleZaOptionsState.value?.hideBalance?.not() == true

    val formattedBalance: String = zenleZaOptionsState.value?.balance.parseDoubleOrZero().formatDouble()
    /**
     * When the balance is shown it counts as zero in the total; when hidden, the raw options
     * balance is used.
     */
    val balanceAmount: String = if (showBankBalance) "0" else zenleZaOptionsState.value?.balance ?: "0"
    val displayBalance: String? = if (showBankBalance) formattedBalance else null
    val formattedTotal: String = (balanceAmount.parseDoubleOrZero() + topUpAmount.parseDoubleOrZero()).formatDouble()
    /**
     * Limit is measured against the options balance: with a balance of "12000", the remaining
     * limit is 38000.0.
     */
    val remainingLimit: Double = 50000.0 - zenleZaOptionsState.value?.balance.parseDoubleOrZero()

    val paymentReference = (topUpRequest.value as? ZenleZaPaymentCreated)?.paymentReference
    val paymentStatusMessage = (topUpRequest.value as? ZenleZaPaymentCreated)?.statusMessage

    /**
     * Checked in order: empty, then over the limit, then under 0.01, so an unparsable amount reads
     * as zero and reports the minimum error.
     */
    val amountError: UiText? = when {
        topUpAmount.isEmpty() -> ResourceString(R.string.instant_bank_top_up_enter_amount_error)
        topUpAmount.parseDoubleOrZero() > remainingLimit -> ResourceString(R.string.instant_bank_top_up_maximum_amount_error, remainingLimit.formatDouble(compact = true).stripTrailingZeros())
        topUpAmount.parseDoubleOrZero() < 0.01 -> ResourceString(R.string.instant_bank_top_up_minimum_amount_error)
        else -> null
    }

    /**
     * Loading takes priority so the button stays busy while a request is in flight, even if the
     * input changes.
     */
    val buttonState: ButtonState = when {
        topUpRequest is Loading<*> -> ButtonState.Loading
        amountError == null && selectedBank != null -> ButtonState.Default
        else -> ButtonState.Disabled
    }

    val notifySucceeded: Boolean = notifyRequest == Success(ZenleZaNotifyComplete)

    val requestError: UiText? = when {
        topUpRequest is Fail<*> -> c20.n0_2.B(topUpRequest.error)
        else -> (topUpRequest.value as? ZenleZaPaymentFailed)?.errorMessage?.let { LiteralString(it) }
    }

    val successMessage: UiText = ResourceString(R.string.instant_bank_top_up_success, if (accountDetailsState.value?.account?.isDependent == true) accountDetailsState.value?.account?.preferredName ?: "They're" else "You're")

    /**
     * A cancelled payment shows no error; a null or "UNSURE" result is an error only if the notify
     * call failed or reported failure.
     */
    val zenleZaError: UiText? = when (zenleZaResult?.errorMessage) {
        "Payment cancelled" -> null
        null, "UNSURE" -> if (notifyRequest !is Fail<*> && notifyRequest.value !is ZenleZaNotifyFailed) null else ResourceString(R.string.blink_pay_request_error)
        else -> ResourceString(R.string.blink_pay_request_error)
    }

    val shouldShowRetry: Boolean = zenleZaError != null && canRetry(notifyRequest)
    val isRetryable: Boolean = topUpRequest is Fail<*> && isRecoverable(topUpRequest)
    val unsupportedBanksState = if (selectedUnsupportedBanks.isEmpty()) ButtonState.Disabled else ButtonState.Default

    val isBankLoginEnabled: Boolean = accountDetailsState.value?.account?.topUpSettings?.bankLoginDisabled?.not() == true
}
