/*
 * Builds the wallet tab's lazy list item by item in a fixed order: balances, the negative-balance
 * notice, the plan top-up, the actions, round-ups, the History/Upcoming tab row, then the chosen
 * tab's items. Everything is read from one WalletState. Taps leave only through the callbacks, and
 * the routes built here are handed to onNavigate. Items carry stable keys, so they keep their
 * identity as the state changes; the spacer items have no key.
 */
package app.wallet.currencyinfo

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.CurrencyAmountContent
import app.animation.CurrencyRow
import app.animation.EstimatedAvailableText
import app.arch.Outcome
import app.explore.OpenZalveNix
import app.history.ui.AddFilterButton
import app.history.ui.HistoryTab
import app.history.ui.RemoveFilterChip
import app.history.ui.TransactionHistoryItem
import app.history.ui.addRecurringTopUp
import app.history.ui.addTransactionGroups
import app.navigation.SyraViaRoute
import app.navigation.route.Route
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.ButtonStyle
import app.ui.TextButton
import app.zalvenix.ZalveNixSection
import feature.wallet.topUpRoute
import network.model.Currency as BillingCycle
import nz.alrevia.app.R
import wallet.Wallet
import wallet.topup.TopUpForPlanScreen

/**
 * The wallet tab's list: the balance of each currency with the estimate of the total, a warning
 * while a balance is negative, the top-up and exchange actions, and below them the History tab
 * (the filter and the transaction history, paged as the end comes into view) or the Upcoming tab
 * (the recurring top-up).
 *
 * [onSelect] starts the history again without its filter (the filter chip's close button), and
 * [onRemoveFilter] loads the history's next page (the retry after a failed page).
 */
internal fun LazyListScope.walletScreenContent(
    state: WalletState,
    onNavigate: (Route) -> Unit,
    onFilterClick: () -> Unit,
    onSelect: (HistoryTab) -> Unit,
    onTransactionListTypeSelect: (HistoryTab) -> Unit,
    onInfoClick: (BillingCycle) -> Unit,
    onTransactionClick: (TransactionHistoryItem) -> Unit,
    onRemoveFilter: () -> Unit,
) {
    // While a refresh loads, the wallet loaded before it stays on screen.
    val wallet = state.walletResponse.value ?: state.previousWallet
    // The balances item is always added; with no wallet yet it draws placeholder rows instead of
    // being left out.
    item(key = "wallet_balances") {
        WalletBalanceRows(wallet, state.walletBalance, onInfoClick)
    }
    // The notice draws from a wallet, so it is skipped entirely until one is loaded.
    // AnimatedContent then animates between the true and false values of hasNegativeBalances.
    if (wallet != null) {
        item(key = "wallet_negative_balances") {
            AnimatedContent(
                targetState = state.hasNegativeBalances.value,
                label = "Negative balances",
                content = animatedInfoContent(wallet),
            )
        }
    }
    item(key = "wallet_top_up_for_plan") {
        TopUpForPlanScreen(Modifier.padding(horizontal = 16.dp))
    }
    item(key = "wallet_actions") {
        WalletActions(onNavigate)
    }
    // Round-ups: the tally of a linked bank's round-ups and the link's state, where loaded.
    state.zalveNixState.value?.let { zalveNix ->
        item(key = "wallet_round_ups") {
            // The URI handler is a composition local, so it is read here during composition; the
            // consent lambda runs later on a tap, where it could not be read. With no consent URL,
            // the tap does nothing.
            val uriHandler = LocalUriHandler.current
            ZalveNixSection(
                state = zalveNix,
                onManageZalveNix = OpenZalveNix(onNavigate),
                onOpenConsentUrl = { zalveNix.consentUrl?.let { uriHandler.openUri(it.url) } },
                onManageZalveNixRejected = OpenZalveNix(onNavigate),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
    item(content = spacer40)
    // The selected index is the tab's ordinal, and the tabs are drawn in values() order, so the
    // index and the highlighted tab always agree. Each tab's text is its enum name as written.
    item(key = "wallet_history_tabs") {
        TabRow(
            selectedTabIndex = state.transactionListType.ordinal,
            containerColor = Color.Transparent,
            contentColor = LocalAppColors.current.textPrimary,
        ) {
            HistoryTab.values().forEach { tab ->
                Tab(
                    selected = tab == state.transactionListType,
                    onClick = { onTransactionListTypeSelect(tab) },
                    text = { Text(text = tab.name, style = LocalAppTypography.current.label) },
                )
            }
        }
    }
    item(content = spacer16)
    // Only the chosen tab's items are added, so switching tabs removes the other tab's items from
    // the list.
    when (state.transactionListType) {
        HistoryTab.History -> {
            item(key = "wallet_history_filter") {
                val filter = state.filter
                Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // With no filter, the row shows the "Filter" button. With a filter, it shows a
                    // chip labelled by label(), so MoneyIn shows "Money in"; a tap on the chip
                    // calls onSelect with HistoryTab.History.
                    if (filter == null) {
                        AddFilterButton(text = "Filter", onClick = onFilterClick)
                    } else {
                        RemoveFilterChip(text = filter.label(), onClick = { onSelect(HistoryTab.History) })
                    }
                }
            }
            item(content = spacer16)
            // Passes hasMore as selected, walletError as the try-again header and onRemoveFilter
            // as the try-again action.
            addTransactionGroups(
                groups = state.transactionHistoryGroups,
                onTransactionClick = onTransactionClick,
                selected = state.hasMore,
                tryAgainHeader = state.walletError,
                onTryAgainClick = onRemoveFilter,
            )
        }
        // Without a loaded wallet, the Upcoming tab falls back to NZD as its currency; the
        // recurring-payment loading flag is passed as isNew.
        HistoryTab.Upcoming -> addRecurringTopUp(
            isNew = state.isRecurringPaymentLoading,
            setting = state.recurringPaymentSetting,
            currency = wallet?.homeCurrency ?: BillingCycle.NZD,
            // Recurring top-ups are set up and changed on the linked-bank top-up page.
            onManageRecurringTopUp = { onNavigate(linkedBankTopUpRoute()) },
            onCreateRecurringTopUp = { onNavigate(linkedBankTopUpRoute()) },
        )
    }
}

/**
 * Builds a new route value on each call, so both recurring top-up buttons open the same page.
 */
private fun linkedBankTopUpRoute(): Route =
    SyraViaRoute(path = "/wallet/linked-bank-topup", titleRes = R.string.title_linked_bank_topup)

/**
 * One row per currency the wallet holds, its info button leading to the currency's sheet, and the
 * estimate of the total below. Until the first wallet loads, a shimmering row per currency holds
 * the place.
 */
@Composable
private fun WalletBalanceRows(
    wallet: Wallet?,
    estimate: Outcome<Double>,
    onInfoClick: (BillingCycle) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Before the first wallet, every currency value gets a row, so the placeholders match the
        // full currency list.
        val currencies = wallet?.currencies ?: BillingCycle.values().toList()
        currencies.forEach { currency ->
            val balance = wallet?.balances?.balanceFor(currency) ?: "0.00"
            CurrencyRow(currency = currency, amount = balance.toDouble(), selected = wallet == null) {
                // Hidden while the row is a placeholder.
                CurrencyAmountContent(balance, currency, onInfoClick, wallet == null)()
            }
        }
        // The estimate line needs the wallet's home currency and balances, so it appears only once
        // a wallet is loaded.
        if (wallet != null) {
            EstimatedAvailableText(wallet.homeCurrency, wallet.balances)(estimate.value)
        }
    }
}

@Composable
private fun WalletActions(onNavigate: (Route) -> Unit) {
    // Both buttons have weight 1, so they split the row's width equally, with 8dp between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(
            text = stringResource(R.string.top_up),
            onClick = { onNavigate(topUpRoute()) },
            modifier = Modifier.weight(1f),
        )
        // The exchange route is built here from its path and title resource on each tap.
        TextButton(
            text = stringResource(R.string.exchange_money),
            onClick = {
                onNavigate(SyraViaRoute(path = "wallet/exchange-money", titleRes = R.string.item_exchange_money))
            },
            modifier = Modifier.weight(1f),
            style = ButtonStyle.Secondary,
        )
    }
}
