/*
 * Immutable state for the wallet screen, where each async request is held as an Outcome that
 * starts as Idle and the remaining properties are derived once when an instance is built. Reducers
 * such as FilterUpdate and TransactionListTypeUpdate, and the lambdas passed to execute, create
 * new instances with copy, so every derived value is computed again on each update.
 */
package app.wallet.currencyinfo

import app.session.model.Region2 as Region
import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import nz.alrevia.core.ui.util.toUiText
import transaction.model.FilterOption as TransactionFilter
import app.history.ui.HistoryTab
import app.history.ui.TransactionHistoryItem
import app.history.ui.TransactionPage
import app.auth.model.IdentityAuthenticated as Identity
import app.zalvenix.ZalveNixState
import outcome.map
import nz.alrevia.app.R
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentResponse
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentSetting
import nz.alrevia.core.ui.util.UiText
import wallet.Wallet

data class WalletState(
    val walletResponse: Outcome<Wallet> = Idle,
    val previousWallet: Wallet? = null,
    val walletBalance: Outcome<Double> = Idle,
    val lastTransactionPage: Outcome<TransactionPage> = Idle,
    val transactionHistoryGroups: Map<UiText, List<TransactionHistoryItem>> = mapOf(),
    val filter: TransactionFilter? = null,
    val transactionListType: HistoryTab = HistoryTab.History,
    val hasMore: Boolean = true,
    val zalveNixState: Outcome<ZalveNixState?> = Idle,
    val recurringPaymentRequest: Outcome<RecurringPaymentResponse> = Idle,
    val identity: Outcome<Identity> = Idle,
) {
    val transactionDates = lastTransactionPage.map { it.filterOptions }

    // Treated as true until the wallet response says otherwise
    val hasWalletValue = walletResponse.map { it.user.checks.hasMadeDeposit }.value ?: true

    /**
     * Only a failed transaction page produces this text; wallet and recurring-payment failures are
     * reported through errorResId instead.
     */
    val walletError: UiText? =
        (lastTransactionPage as? Fail)?.error?.let {
            it.toUiText()
        }

    /**
     * True when at least one balance value is below zero, for example a value of -0.5.
     */
    val hasNegativeBalances = walletResponse.map { wallet ->
        wallet.balances.balances.filter { it.value.toDouble() < 0 }.isNotEmpty()
    }

    val hasPendingAction = identity.value?.hasPendingAction ?: false

    val isRecurringPaymentLoading = recurringPaymentRequest is Loading

    /**
     * Null unless the request succeeded and its response is specifically a
     * RecurringPaymentSetting.
     */
    val recurringPaymentSetting =
        (recurringPaymentRequest as? Success)?.value as? RecurringPaymentSetting

    val isAustralian = identity.value?.user?.jurisdiction == Region.AU

    /**
     * A wallet failure takes precedence, so if both walletResponse and recurringPaymentRequest
     * failed, only wallet_error is chosen.
     */
    val errorResId =
        when {
            walletResponse is Fail -> {
                R.string.wallet_error
            }
            recurringPaymentRequest is Fail -> {
                R.string.upcoming_error
            }
            else -> {
                null
            }
        }
}
