/*
 * Shows a sheet for one currency from the wallet view model's state. When a wallet response
 * exists, it reads that currency's balance and then computes an estimate in the home currency
 * after composition. Both values go to CurrencyInfoContent, which stacks a drag handle, the
 * currency row, the estimate text and an exchange button. With no response, an empty 96dp box is
 * shown.
 */
package app.wallet.currencyinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.animation.CurrencyRow
import app.infosheet.ui.InfoSheetLocals
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui.wallet.formatAmount
import app.ui.toolbar.DragHandle
import network.model.Currency as BillingCycle
import nz.alrevia.app.R
import nz.alrevia.feature.wallet.tab.WalletViewModel

@Composable
fun CurrencyInfoSheet(
    currency: BillingCycle,
    onExchangeMoney: () -> Unit,
    viewModel: WalletViewModel = hiltViewModel()
) {
    // collectAsState recomposes this sheet on each emission, and walletResponse can be null while
    // nothing has loaded.
    val walletResponse = viewModel.uiState.stateFlow.collectAsState().value.walletResponse.value

    if (walletResponse != null) {
        // Keyed on currency only, so the balance is read again only when the currency changes, not
        // when balances alone change.
        val amount = remember(currency) { walletResponse.balances.balanceFor(currency).toDouble() }
        // Not keyed, so the value starts at 0.0 and keeps the previous currency's estimate until
        // the effect below writes a new one.
        val estimate = remember {
            mutableStateOf(0.0)
        }
        CurrencyInfoContent(
            currency,
            amount,
            estimate.value,
            walletResponse.homeCurrency,
            onExchangeMoney
        )
        // Restarts whenever currency changes; writing estimate.value recomposes
        // CurrencyInfoContent with the new figure.
        LaunchedEffect(currency) {
            estimate.value = walletResponse.estimatedAmount(
                walletResponse.homeCurrency,
                currency,
                walletResponse.balances.balanceFor(currency).toDouble()
            )
        }
    } else {
        // Holds vertical space in the sheet while there is no wallet response.
        Box(modifier = Modifier.height(96.dp))
    }
}

@Composable
fun CurrencyInfoContent(
    currency: BillingCycle,
    amount: Double,
    estimate: Double,
    homeCurrency: BillingCycle,
    exchangeMoney: () -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Centered on its own, while the rest of the column stays start-aligned.
        DragHandle(modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp))
        CurrencyRow(currency = currency, amount = amount, selected = false)
        // The estimate is formatted in the home currency to 2 decimals, recomputed only when
        // homeCurrency or estimate changes, then inserted into the description string.
        Text(
            text = stringResource(
                R.string.estimated_available_info_description,
                remember(
                    homeCurrency,
                    estimate
                ) { homeCurrency.formatAmount(estimate, 2) }
            ),
            color = InfoSheetLocals.viewModelFactory.current.tickColor(),
            modifier = Modifier.padding(bottom = 20.dp),
            style = InfoSheetLocals.flag.current.body
        )
        TextButton(
            text = stringResource(R.string.exchange_money),
            onClick = exchangeMoney,
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            style = ButtonStyle.Secondary
        )
    }
}
