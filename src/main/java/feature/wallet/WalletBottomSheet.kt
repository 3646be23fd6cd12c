/*
 * Compose bottom sheet that displays the wallet view model's state and turns taps into filter
 * changes, holding no state of its own. The filter options come from transactionDates in the
 * state, and the tick is drawn by comparing each option with the current filter. Every choice goes
 * through one callback with a fixed order: store the filter in the state, ask for the history to
 * reload, then close the sheet. Because of that order, the new filter is already in the state when
 * the reload is requested.
 */
package feature.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui.toolbar.DragHandle
import app.wallet.currencyinfo.FilterSelection
import app.wallet.currencyinfo.label
import nz.alrevia.app.R
import nz.alrevia.feature.wallet.tab.WalletViewModel
import transaction.model.FilterOption as TransactionFilter

/**
 * Sheet for filtering the wallet's transaction history: one row per filter that the last loaded
 * page offers, the filter in use ticked. Choosing a filter, or clearing the one in use, reloads
 * the history from its first page and closes the sheet.
 */
@Composable
fun WalletBottomSheet(
    viewModel: WalletViewModel,
    onClose: () -> Unit,
) {
    // Collecting the flow as state recomposes the sheet on each change, so the tick moves and the
    // clear button appears once a new filter has been reduced in.
    val state by viewModel.uiState.stateFlow.collectAsState()
    // A null filter clears the selection; choosing and clearing share this path, so both reload
    // the history and close the sheet in the same way.
    val onFilter: (TransactionFilter?) -> Unit = { filter ->
        viewModel.uiState.reduce(FilterSelection(filter))
        viewModel.loadTransactionHistoryPage()
        onClose()
    }
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The drag handle is centred on its own while the rest of the column stays start-aligned.
        DragHandle(modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp))
        Text(
            text = "Filter transactions",
            style = LocalAppTypography.current.heading,
            color = LocalAppColors.current.textPrimary,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        )
        // No options until a page of the history has loaded.
        state.transactionDates.value.orEmpty().forEach { filter ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFilter(filter) }
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the label the row's spare width, which pushes the 16dp tick to
                // the end of the row.
                Text(
                    text = filter.label(),
                    style = LocalAppTypography.current.body,
                    color = LocalAppColors.current.textPrimary,
                    modifier = Modifier.weight(1f),
                )
                // The tick is decided by equality; tapping the filter already in use still stores
                // it, reloads and closes, and the tick stays on the same row.
                if (filter == state.filter) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_tick),
                        contentDescription = "Selected",
                        tint = LocalAppColors.current.iconTint,
                        modifier = Modifier.size(16.dp),
                    )
                }
            }
        }
        // Clearing is offered only while a filter is set; with none set, the sheet shows just the
        // options.
        if (state.filter != null) {
            TextButton(
                text = "Clear filter",
                onClick = { onFilter(null) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                style = ButtonStyle.Secondary,
            )
        }
    }
}
