/*
 * Holds the card top-up screen state as an immutable value and computes every derived field once,
 * at construction: amount validation, button state, fee label, 3-D Secure arguments and the
 * success and error messages. Reducers such as ResetCardTopUpState and SetCardTopUpErrorState
 * build new instances with copy, which recomputes all derived fields. Fields read through
 * summaryState fall back to null or defaults, such as NZ, while requiredState holds no value.
 */
package topup.card

import nz.alrevia.app.R
import app.session.model.Region2
import app.arch.StoreError as ApiException
import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import network.model.Currency as BillingCycle
import identity.account
import java.net.UnknownHostException
import nz.alrevia.app.errors.ApiErrors
import app.topup.model.CardCreationRequest as CardCreationParameters
import app.topup.model.TopUpCalculation as FeeStrings
import app.topup.model.TopUpSource as PaymentMethod
import topup.threedsecure.ThreeDeeSecureArgs as CardHandler
import app.auth.model.IdentityAuthenticated as AccountSummary
import retail.response.CardUpdateRequired as CardErrorResult
import retail.response.TopUpActionRequired as RequiresAuthentication
import retail.response.CardTopUpResponse as TopUpResult
import app.ui.ButtonState
import nz.alrevia.feature.topup.card.ThreeDeeSecureException
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import outcome.map

internal data class CardTopUpState(
    val topUpRequest: Outcome<TopUpResult> = Idle,
    val requiredState: Outcome<RequiredState> = Idle,
    val selectedPaymentMethod: PaymentMethod? = null,
    val cardCreationParameters: CardCreationParameters? = null,
    val saveCard: Boolean = false,
    val topUpAmount: String = "",
    val feeStrings: FeeStrings? = null,
    val validateEagerly: Boolean = false,
    val hasReauthenticated: Boolean = false,
    val postAuthAction: Int = 0,
    /** The latest identity, for the account the top-up is for. */
    val identity: Outcome<AccountSummary> = Idle,
) {
    /**
     * Each of these three projects one field of requiredState through outcome.map.
     */
    val summaryState: Outcome<AccountSummary?> = requiredState.map { it?.summary }
    val paymentMethodsState: Outcome<List<PaymentMethod>?> = requiredState.map { it?.savedCards }
    val feeAmountState: Outcome<Double?> = requiredState.map { it?.walletBalance }

    val isRequestSuccessful: Boolean = topUpRequest is Success
    /**
     * Keeps the button in Loading and is the only case that can supply saveCardState.
     */
    val requiresAuthentication: Boolean = topUpRequest.value is RequiresAuthentication
    val feeDetails: BillingCycle? = summaryState.value?.account?.homeCurrency
    /**
     * Any jurisdiction other than AU, including an unloaded summary, gets the NZ label.
     */
    val processingFeeLabel: Int = if (summaryState.value?.account?.jurisdiction == Region2.AU) {
        R.string.label_card_processing_fee_au
    } else {
        R.string.label_card_processing_fee_nz
    }

    /**
     * True if any saved card has loaded or a method is selected.
     */
    private val hasValidPaymentMethod: Boolean = paymentMethodsState.value?.isNotEmpty() == true ||
            selectedPaymentMethod != null

    /**
     * Checked in order: empty text gives the enter-amount error; text that is not a number counts
     * as 0.0, so "abc" gets the minimum error; "1000" passes but "1000.01" is over the maximum;
     * "9.99" is under the minimum and "10" passes.
     */
    val amountError: ResourceString? = when {
        topUpAmount.isEmpty() -> ResourceString(R.string.enter_amount_error)
        (topUpAmount.toDoubleOrNull() ?: 0.0) > 1000 -> ResourceString(R.string.maximum_top_up_amount_error)
        (topUpAmount.toDoubleOrNull() ?: 0.0) < 10 -> ResourceString(R.string.minimum_top_up_amount_error)
        else -> null
    }

    /**
     * Loading wins over Disabled, so a pending or authentication-waiting request shows Loading
     * even with an invalid amount.
     */
    val buttonState: ButtonState = when {
        topUpRequest is Loading || requiresAuthentication -> ButtonState.Loading
        amountError != null || !hasValidPaymentMethod -> ButtonState.Disabled
        else -> ButtonState.Default
    }

    /**
     * Non-null only when the result needs authentication and carries a non-null clientSecret.
     */
    val saveCardState: CardHandler? = topUpRequest.value.let { it as? RequiresAuthentication }?.clientSecret?.let { CardHandler(it) }

    private val isOtherAccount: Boolean = summaryState.value?.account?.isDependent == true
    /**
     * A dependent account uses its preferred name, or "They're" when that is null; otherwise
     * "You're".
     */
    private val accountName: String = if (isOtherAccount) summaryState.value?.account?.preferredName ?: "They're" else "You're"

    val successMessage: ResourceString = if (topUpRequest.value is CardErrorResult) {
        ResourceString(R.string.toast_top_up_success_but_card_error, accountName)
    } else {
        ResourceString(R.string.toast_top_up_success, accountName)
    }

    val country: Region2 = summaryState.value?.account?.jurisdiction ?: Region2.NZ
    
    /**
     * The amount is truncated to whole cents, not rounded, for example 12.345 gives 1234. It is
     * null when the amount is not a number.
     */
    val amountCents: Int? = topUpAmount.toBigDecimalOrNull()?.let { it.movePointRight(2).toInt() }
    /**
     * True only for a new card while the request is loading or has succeeded.
     */
    val canSubmit: Boolean = (topUpRequest is Loading || topUpRequest is Success) && selectedPaymentMethod is PaymentMethod.NewCard
    val hasNetworkError: Boolean = (topUpRequest as? Fail)?.let { it.error is UnknownHostException } ?: false
    private val fail = topUpRequest as? Fail
    private val error = fail?.error

    /**
     * First match wins: connection failures, then 3-D Secure errors, which prefer their own
     * message, then API errors; any other request failure, or a failed summary or payment-methods
     * load, gives the general error.
     */
    val errorMessage: UiText? = when {
        error is UnknownHostException -> {
            ResourceString(R.string.error_failed_top_up_connection)
        }
        error is ThreeDeeSecureException -> {
            error.message?.let { LiteralString(it) } ?: ResourceString(R.string.error_failed_top_up_3ds)
        }
        error is ApiException -> {
            ApiErrors.toUiText(error)
        }
        fail != null || summaryState is Fail || paymentMethodsState is Fail -> {
            ResourceString(R.string.error_failed_top_up)
        }
        else -> null
    }
}
