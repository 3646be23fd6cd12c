/*
 * Keeps the wallet tab's state in one DefaultStore. On creation it starts a non-forced refresh
 * through ReloadAction, a reload on identity change and a WalletViewModelObserver, each in
 * viewModelScope. fetchWallet resolves the user and loads their wallet. Once walletResponse holds
 * a wallet, loadTransactionHistoryPage pages backwards through its history and merges each page
 * into date-labelled groups.
 */
package nz.alrevia.feature.wallet.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.Loading
import arch.executeFlow as execute
import app.oblavia.OblaViaRepository
import app.auth.model.IdentityAuthenticated as Identity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import app.session3.AuthSessionService
import app.history.ui.TransactionHistoryItem
import app.history.ui.TransactionPageLoader
import wallet.Wallet
import wallet.WalletRepository
import app.wallet.currencyinfo.ReloadAction
import app.wallet.currencyinfo.EstimateWalletBalanceAction
import app.wallet.currencyinfo.reloadOnIdentityChange
import app.wallet.currencyinfo.TransactionDateComparator
import app.wallet.currencyinfo.WalletState
import app.wallet.currencyinfo.WalletViewModelObserver
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * WalletViewModel is a state holder for wallet information.  It is the data source and interaction point
 * for viewing the current wallet information and performing operations on it.
 */
class WalletViewModel(
    private val walletRepository: WalletRepository,
    internal val userRepository: AuthSessionService,
    private val transactionRepository: TransactionPageLoader,
    internal val oblaViaRepository: OblaViaRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    val uiState = DefaultStore(WalletState())

    init {
        refresh(false)
        viewModelScope.launch { reloadOnIdentityChange() }

        viewModelScope.launch { WalletViewModelObserver(this@WalletViewModel).observe() }
    }

    suspend fun fetchWallet(forceFetch: Boolean): Wallet {
        // A forced fetch requests a fresh identity; otherwise the current auth state is used
        val identity = if (forceFetch) {
            // A failed identity fetch is rethrown by getOrThrow, so no wallet is loaded.
            userRepository.fetchIdentity().getOrThrow()
        } else {
            // Takes the current auth state once; the cast throws unless the user is authenticated.
            userRepository.getAuthState().first() as Identity
        }
        return walletRepository.loadWallet(identity.user)
    }

    fun loadTransactionHistoryPage() {
        val state = uiState.stateFlow.value
        // While a page request is still loading, further calls return at once, so they don't start
        // a second request for the same cursor.
        if (state.lastTransactionPage is Loading<*>) {
            return
        }
        // Paging needs a loaded wallet; until walletResponse has a value the call does nothing.
        val wallet = state.walletResponse.value ?: return
        // The cursor is the earliest transaction of the last page in the snapshot above, null
        // before any page has loaded, while the filter is read fresh when the loader runs.
        viewModelScope.launch(dispatcher) {
            execute(
                loader = {
                    transactionRepository.loadPage(
                        wallet,
                        state.lastTransactionPage.value?.earliestTransaction,
                        uiState.stateFlow.value.filter,
                    )
                },
                state = uiState,
                onResult = { page ->
                    page.value?.let {
                        // A page with null transactions leaves the groups unchanged; a result with
                        // no value only records lastTransactionPage.
                        val groupedTransactions =
                            it.transactions?.let { newTransactions ->
                                val now = LocalDateTime.now()
                                val newTransactionGroups = mutableMapOf<UiText, MutableList<TransactionHistoryItem>>()
                                // Ids already shown in any group; incoming transactions with these
                                // ids are dropped, so overlapping pages add no duplicates.
                                val existingIds = transactionHistoryGroups
                                    .flatMap { group -> group.value }
                                    .map { transaction -> transaction.id }

                                newTransactions
                                    .filterNot { transaction -> transaction.id in existingIds }
                                    .forEach { transaction ->
                                        val then = LocalDateTime.ofInstant(
                                            transaction.timestamp.toInstant(),
                                            ZoneId.systemDefault(),
                                        )
                                        // Week numbers follow the device locale's week definition,
                                        // so whether a date counts as this week depends on that
                                        // locale's first day of week.
                                        val weekField = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear()

                                        // The first match wins: a transaction from today goes
                                        // under today though it also lies in this week and month;
                                        // an earlier day of this week goes under this week; an
                                        // earlier week of this month goes under this month;
                                        // anything older gets a literal full month name and year.
                                        val existingGroupName = when {
                                            then.dayOfYear == now.dayOfYear && then.year == now.year ->
                                                ResourceString(R.string.today)
                                            then.get(weekField) == now.get(weekField) && then.year == now.year ->
                                                ResourceString(R.string.this_week)
                                            then.month == now.month && then.year == now.year ->
                                                ResourceString(R.string.this_month)
                                            else -> LiteralString(
                                                SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                                                    .format(then.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                                            )
                                        }

                                        val group = newTransactionGroups.getOrPut(existingGroupName) { mutableListOf() }
                                        group.add(transaction)
                                    }
                                // Each new item joins the copied group with the same label and the
                                // combined list is re-sorted by TransactionDateComparator; new
                                // labels are appended after existing ones, and untouched groups
                                // keep their lists.
                                val existingGroups = transactionHistoryGroups.toMutableMap()
                                newTransactionGroups.forEach { (key, value) ->
                                    val existing = existingGroups[key] ?: emptyList()
                                    val sortedList = (value + existing).sortedWith(TransactionDateComparator<TransactionHistoryItem>())
                                    existingGroups[key] = sortedList
                                }
                                existingGroups
                            }

                        // Storing the page as lastTransactionPage makes its earliest transaction
                        // the next call's cursor.
                        copy(
                            lastTransactionPage = page,
                            transactionHistoryGroups = groupedTransactions ?: transactionHistoryGroups,
                            hasMore = it.hasMore,
                        )
                    } ?: copy(lastTransactionPage = page)
                },
            )
        }
    }

    fun refresh(forceFetch: Boolean) {
        viewModelScope.launch(dispatcher) {
            ReloadAction(this@WalletViewModel, forceFetch)()
        }
    }

    /**
     * Estimates the home-currency value of the loaded wallet into walletBalance.
     */
    suspend fun onWalletLoaded(wallet: Wallet) {
        EstimateWalletBalanceAction(this, wallet).estimate()
    }
}
