/*
 * Holds the top-up screen's inputs and request outcomes as constructor fields and derives every
 * display value from them in property initializers. Updates such as TopUpAmountUpdate return
 * copies, and each copy recomputes all derived values. The derived values chain in declaration
 * order: options, then fee amount, limit, amount error and button state.
 */
package app.pritaza.ui

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import app.ui.ButtonState
import network.model.Currency as BillingCycle
import app.retail.model.ZenleZaBankData as ZenleZaBank
import app.retail.model.EmptyResponse as ZenleZaNotifyComplete
import app.retail.model.ZenleZaErrorResponse as ZenleZaNotifyFailed
import app.retail.model.ZenleZaNotifyPaymentResponse as ZenleZaNotifyResponse
import app.retail.model.ZenleZaOptionsResponse
import app.retail.model.ZenleZaPaymentRedirectSuccessResponse as ZenleZaPaymentCreated
import app.retail.model.ZenleZaPaymentRedirectErrorResponse as ZenleZaPaymentFailed
import app.retail.model.ZenleZaPaymentResponse
import formatting.formatDouble
import identity.account
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.core.ui.util.toUiText
import outcome.canRetry
import outcome.isRecoverable
import outcome.map
import app.auth.model.IdentityAuthenticated as Identity

data class ElteTiaState(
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
    val accountDetailsState: Outcome<Identity> = requiredState.map(AccountDetailsSelector)
    val walletBalanceState: Outcome<Double> = requiredState.map(EstimatedWalletBalanceSelector)
    val zenleZaOptionsState: Outcome<ZenleZaOptionsResponse> = requiredState.map { it.zenleZaOptions }

    val bankSelection: BillingCycle? = accountDetailsState.value?.account?.homeCurrency
    val banks: List<ZenleZaBank> = zenleZaOptionsState.value?.availableBanks ?: emptyList()

    /**
     * True only when the identity has ZenleZa enabled and the options report hasUsedZenleZa as
     * false; a null flag counts as false.
     */
    val showBankBalance: Boolean = requiredState.value?.identity?.zenlezaEnabled == true && zenleZaOptionsState.value?.hasUsedZenleZa?.not() == true

    val formattedBalance: String = (zenleZaOptionsState.value?.feeAmount?.toDoubleOrNull() ?: 0.0).formatDouble()
    /**
     * The elvis binds inside the else branch, so a missing fee amount gives "0"; while
     * showBankBalance is true the fee is replaced by "0".
     */
    val balanceAmount: String = if (showBankBalance) "0" else zenleZaOptionsState.value?.feeAmount ?: "0"
    val displayBalance: String? = if (showBankBalance) formattedBalance else null
    /**
     * Text that does not parse counts as 0.0 on either side; for example, a balanceAmount of
     * "2.50" and a topUpAmount of "100.00" sum to 102.5 before formatting.
     */
    val formattedTotal: String = ((balanceAmount.toDoubleOrNull() ?: 0.0) + (topUpAmount.toDoubleOrNull() ?: 0.0)).formatDouble()
    /**
     * Limit is measured against the options' fee amount (what this state calls the balance): with
     * a fee amount of "12000", the remaining limit is 38000.0.
     */
    val remainingLimit: Double = 50000.0 - (zenleZaOptionsState.value?.feeAmount?.toDoubleOrNull() ?: 0.0)

    /**
     * Both are null unless the top-up outcome's value is a ZenleZaPaymentCreated; the first reads
     * its redirectUri and the second its paymentId.
     */
    val paymentReference = (topUpRequest.value as? ZenleZaPaymentCreated)?.redirectUri
    val paymentStatusMessage = (topUpRequest.value as? ZenleZaPaymentCreated)?.paymentId

    /**
     * These checks run in order and must stay below remainingLimit, which they read. Non-empty
     * text that does not parse counts as 0.0, so "abc" gets the minimum error; with a limit of
     * 38000.0, "40000" gets the maximum error.
     */
    val amountError: UiText? = when {
        topUpAmount.isEmpty() -> ResourceString(R.string.instant_bank_top_up_enter_amount_error)
        (topUpAmount.toDoubleOrNull() ?: 0.0) > remainingLimit -> ResourceString(R.string.instant_bank_top_up_maximum_amount_error, remainingLimit.formatDouble(trimZeroes = true))
        (topUpAmount.toDoubleOrNull() ?: 0.0) < 0.01 -> ResourceString(R.string.instant_bank_top_up_minimum_amount_error)
        else -> null
    }

    /**
     * A loading top-up request takes priority over validation; otherwise the button needs both no
     * amount error and a selected bank.
     */
    val buttonState: ButtonState = when {
        topUpRequest is Loading<*> -> ButtonState.Loading
        amountError == null && selectedBank != null -> ButtonState.Default
        else -> ButtonState.Disabled
    }

    val notifySucceeded: Boolean = notifyRequest == Success(ZenleZaNotifyComplete)

    /**
     * A failed request outcome takes precedence; otherwise the message of a ZenleZaPaymentFailed
     * body becomes literal text, and a null message gives no error.
     */
    val requestError: UiText? = when {
        topUpRequest is Fail<*> -> topUpRequest.error.toUiText()
        else -> (topUpRequest.value as? ZenleZaPaymentFailed)?.message?.let { LiteralString(it) }
    }

    /**
     * For a dependent account, the message uses preferredName, or "They're" when that name is
     * null; every other case uses "You're".
     */
    val successMessage: UiText = ResourceString(R.string.instant_bank_top_up_success, if (accountDetailsState.value?.account?.isDependent == true) accountDetailsState.value?.account?.preferredName ?: "They're" else "You're")

    /**
     * "Payment cancelled" shows no error. Null or "UNSURE" shows an error only when the notify
     * request failed or returned ZenleZaNotifyFailed. Any other message shows the generic error.
     */
    val zenleZaError: UiText? = when (zenleZaResult?.errorMessage) {
        "Payment cancelled" -> null
        null, "UNSURE" -> if (notifyRequest !is Fail<*> && notifyRequest.value !is ZenleZaNotifyFailed) null else ResourceString(R.string.blink_pay_request_error)
        else -> ResourceString(R.string.blink_pay_request_error)
    }

    val shouldShowRetry: Boolean = zenleZaError != null && canRetry(notifyRequest)
    val isRetryable: Boolean = topUpRequest is Fail<*> && isRecoverable(topUpRequest)
    /**
     * Enabled once at least one unsupported bank is selected.
     */
    val unsupportedBanksState = if (selectedUnsupportedBanks.isEmpty()) ButtonState.Disabled else ButtonState.Default

    val isBankLoginEnabled: Boolean = accountDetailsState.value?.zenlezaEnabled == true
}
