/*
 * Holds the card top-up screen's state in one store and turns the selected payment method and
 * typed amount into a top-up request. On creation, each auth state from the user repository is
 * copied into the store as identity, and both top-up paths suspend in awaitIdentity until one has
 * arrived. startTopUp picks the new-card or saved-card path from the selected method and runs it
 * through execute, so its outcome lands in topUpRequest. Each path sends the repository result
 * through handleTopUpResult, which maps server error codes to CardUpdateRequired or to thrown
 * errors. A preferred payment method may be stored only after a result that did not throw.
 */
package nz.alrevia.feature.topup.card

import app.accounting.AccountingRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.execute
import app.arch.Idle
import app.arch.Outcome
import app.arch.Success
import app.topup.payment.PaymentMethodRepository
import app.topup.payment.TopUpCalculator
import app.topup.payment.TopUpState
import app.ui.ButtonState
import arch.update
import identity.account
import topup.card.CardTopUpState
import topup.card.ReloadRoutine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority
import logcat.asLog
import app.topup.model.TopUpSource
import app.session.request.TopUpWithNewCardRequest as NewCardTopUpRequest
import app.session.request.TopUpWithSavedCardRequest as SavedCardTopUpRequest
import app.topup.stripe.StripeRepository
import retail.response.CardTopUpResponse
import retail.response.CardUpdateRequired
import retail.response.TopUpActionRequired as ThreeDSecureRequired
import retail.response.TopUpErrorResponse
import app.session3.UserRepositoryApi
import app.auth.model.IdentityAuthenticated as Identity
import wallet.WalletRepository

class CardTopUpViewModel(
    val accountingRepository: AccountingRepository,
    val userRepository: UserRepositoryApi,
    val paymentMethodRepository: PaymentMethodRepository,
    val feeRepository: TopUpCalculator,
    val walletRepository: WalletRepository,
    val googlePayRepository: TopUpState,
    val stripeRepository: StripeRepository,
) : ViewModel() {

    /**
     * The screen's single state, read through stateFlow.value and changed only through update;
     * ReloadRoutine is handed the whole view model, not just this store.
     */
    internal val state = DefaultStore(CardTopUpState())

    init {
        // Collects for the life of viewModelScope, so every later auth state replaces the stored
        // identity.
        viewModelScope.launch {
            userRepository.authState.collect { identity ->
                state.update { copy(identity = Success(identity)) }
            }
        }
    }

    /**
     * Returns at once if identity already holds a Success; otherwise it suspends until the
     * collector in init stores one, skipping any other Outcome values.
     */
    suspend fun awaitIdentity(): Identity =
        state.stateFlow
            .map {
                it.identity
            }
            .filterIsInstance<Success<Identity>>()
            .first()
            .value

    /**
     * Loads the account, saved cards, wallet balance and preferred payment method into
     * requiredState; a method already picked is kept.
     */
    fun reload() {
        viewModelScope.launch { ReloadRoutine(this@CardTopUpViewModel).run() }
    }

    /** Keeps the typed amount and its fee breakdown in step; the fee is null for an unparsable amount. */
    fun onAmountChange(amount: String) {
        state.update { copy(topUpAmount = amount, feeStrings = feeRepository.calculate(amount, false)) }
    }

    fun normalizeAmount() {
        val currentAmount = state.stateFlow.value.topUpAmount
        // An empty field is left alone, so no lone "." is written into it.
        if (currentAmount.isEmpty()) return

        // Makes sure the amount has a decimal point so it always splits into two parts
        val splitText = (if (!currentAmount.contains(".")) currentAmount + "." else currentAmount).split(".")
        val wholePart = splitText[0]
        val fractionPart = splitText[1]

        // Example: "12" becomes "12.", "12.50" stays "12.50", and "12. 5" becomes "12.5". Only
        // whitespace around the fraction part is trimmed.
        state.update {
            copy(
                topUpAmount = wholePart + "." + fractionPart.trim(),
            )
        }
    }

    fun dispatchAction(action: Int): Boolean {
        // Returns false when the button is disabled or loading, so the action
        // is only recorded when it can run.
        val buttonState = state.stateFlow.value.buttonState
        return if (buttonState == ButtonState.Default) {
            state.update { copy(postAuthAction = action) }
            true
        } else {
            false
        }
    }

    fun startTopUp(
        saveCard: Boolean = false,
        paymentMethodId: String? = null,
    ) {
        with(state) {
            // Thrown on the caller before any launch, so a missing method never reaches
            // topUpRequest and fails even when the amount is invalid.
            val paymentMethod = stateFlow.value.selectedPaymentMethod ?: throw NoPaymentMethodSelectedError()
            // Read before execute runs, so topUpWithNewCard sees the previous attempt's outcome
            // rather than this attempt's Loading.
            val currentResult = stateFlow.value.topUpRequest
            if (stateFlow.value.amountError != null) {
                // With an amount error no request is sent; the only change is that validateEagerly
                // is switched on.
                update { copy(validateEagerly = true) }
            } else {
                viewModelScope.launch {
                    // The request's Loading, Success or Fail goes into topUpRequest, which the
                    // confirm sheet reads for the 3DS step and the duplicate top-up check.
                    execute({
                        when (paymentMethod) {
                            is TopUpSource.NewCard -> topUpWithNewCard(currentResult, saveCard, paymentMethodId)
                            else -> topUpWithExistingCard(saveCard, paymentMethodId)
                        }
                    }, this@with) { copy(topUpRequest = it) }
                }
            }
        }
    }

    suspend fun topUpWithNewCard(
        currentResult: Outcome<CardTopUpResponse>,
        saveCard: Boolean,
        paymentMethodId: String?,
    ): CardTopUpResponse {
        // On a repeat attempt (topUpRequest not Idle) with an unsaved new card, a fresh Stripe
        // payment method is built from the stored parameters and replaces the selected NewCard
        // before the request is made.
        if (currentResult !is Idle && !saveCard && state.stateFlow.value.selectedPaymentMethod is TopUpSource.NewCard) {
            // Recreate the card from the stored creation parameters
            val newCard = state.stateFlow.value.cardCreationParameters?.let {
                stripeRepository.createPaymentMethod(it)
            }
            if (newCard == null) {
                logcat("CardTopUpViewModel", LogLevel.INFO.toLogPriority()) {
                    "Top up - New Card creation parameters missing"
                }
                // Thrown inside execute, so it ends this attempt before any request is sent.
                throw IllegalStateException("State inconsistency - cardCreationParameters required")
            }
            state.update { copy(selectedPaymentMethod = TopUpSource.NewCard(newCard)) }
        }

        val identity = awaitIdentity()

        // Read after the possible update above, so a recreated card's id is the one sent.
        val currentState = state.stateFlow.value
        val paymentMethod = currentState.selectedPaymentMethod ?: throw NoPaymentMethodSelectedError()
        // A selected method without an id is treated the same as no selection.
        val paymentSourceId = paymentMethod.id ?: throw NoPaymentMethodSelectedError()
        logcat("CardTopUpViewModel", LogLevel.INFO.toLogPriority()) {
            when (paymentMethod) {
                is TopUpSource.NewCard -> "Top up - New Card"
                is TopUpSource.GooglePay -> "Top up - Google Pay"
                else -> "Top up - $paymentMethod"
            }
        }
        logcat("CardTopUpViewModel", LogLevel.INFO.toLogPriority()) {
            "Top up - Payment Method ID " + paymentMethodId
        }
        // Falls back to an empty string when there is no fee breakdown.
        val balanceTransactionCode = currentState.feeStrings?.total ?: ""

        // The arguments are positional: the state's saveCard flag and the saveCard parameter are
        // separate values passed side by side.
        val request = NewCardTopUpRequest(
            identity.account.id,
            balanceTransactionCode,
            currentState.topUpAmount,
            identity.account.homeCurrency,
            paymentSourceId,
            currentState.saveCard,
            saveCard,
            paymentMethodId,
        )

        // runCatching captures repository exceptions so handleTopUpResult can log them before
        // rethrowing. Because error responses also throw, the lines below run only for a usable
        // response.
        val topUpResult = handleTopUpResult(runCatching { accountingRepository.topUp(request) })
        // Keyed on the state's saveCard flag, not the parameter. A Google Pay method is stored as
        // preferred even when saving is off.
        if (currentState.saveCard || paymentMethod is TopUpSource.GooglePay) {
            paymentMethodRepository.setPreferredPaymentMethod(paymentMethod)
        }

        if (topUpResult is ThreeDSecureRequired) {
            logcat("CardTopUpViewModel", LogLevel.INFO.toLogPriority()) { "Top up - 3DS started" }
        }
        return topUpResult
    }

    suspend fun topUpWithExistingCard(
        saveCard: Boolean,
        savedCardId: String?,
    ): CardTopUpResponse {
        val identity = awaitIdentity()
        logcat("CardTopUpViewModel", LogLevel.INFO.toLogPriority()) { "Top up - Existing Card" }
        val accountId = identity.account.id
        // Uses the same empty-string fallback as the new-card path.
        val amountBeforeFee = state.stateFlow.value.feeStrings?.total ?: ""
        val topUpAmount = state.stateFlow.value.topUpAmount
        val accountCurrency = identity.account.homeCurrency

        val request = SavedCardTopUpRequest(
            accountId,
            amountBeforeFee,
            topUpAmount,
            accountCurrency,
            saveCard,
            savedCardId,
        )
        val topUpResult = handleTopUpResult(runCatching { accountingRepository.topUpWithSavedCard(request) })

        // Unlike the new-card path, whatever method is selected is stored as preferred.
        state.stateFlow.value.selectedPaymentMethod?.let {
            paymentMethodRepository.setPreferredPaymentMethod(it)
        }

        if (topUpResult is ThreeDSecureRequired) {
            logcat("CardTopUpViewModel", LogLevel.INFO.toLogPriority()) { "Top up - 3DS started" }
        }
        return topUpResult
    }

    /**
     * A TopUpErrorResponse is mapped by its code. "stripe_update_card_error" returns
     * CardUpdateRequired as a normal result, "duplicate_card_top_up" throws DuplicateTopUpError,
     * and any unknown code throws a plain Exception with the server's message. Any other response
     * is returned unchanged.
     */
    fun handleTopUpResult(
        result: Result<CardTopUpResponse>,
    ): CardTopUpResponse =
        result.fold(
            onSuccess = { response ->
                (response as? TopUpErrorResponse)?.let {
                    when (it.code) {
                        "stripe_update_card_error" -> CardUpdateRequired
                        "duplicate_card_top_up" -> throw DuplicateTopUpError()
                        "customer_over_top_up_limit" -> throw CustomerTopUpLimitError(it.message)
                        else -> throw Exception(it.message)
                    }
                } ?: response
            },
            onFailure = { throwable ->
                logcat("CardTopUpViewModel", LogLevel.INFO.toLogPriority()) { "Top up - Request error" }
                logcat("CardTopUpViewModel", LogLevel.ERROR.toLogPriority()) { throwable.asLog() }
                throw throwable
            },
        )
}
