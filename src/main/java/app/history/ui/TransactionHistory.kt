/*
 * Builds the transaction history list by adding items to a LazyListScope in a fixed order: an
 * optional placeholder card, then a header and its transactions for each map entry, then an
 * optional trailing error or loading item. Each transaction row takes its background shape,
 * partial border and contentType from positionOf(index, items.size), so the rows of one group draw
 * as one bordered card. The selected flag controls both the leading placeholder, shown only when
 * groups is empty, and the trailing item. A non-null tryAgainHeader chooses the error block over
 * LoadingItem.
 */
package app.history.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.ErrorBoxContainer
import network.model.Currency as BillingCycle
import app.drawing.EdgeSelection
import app.drawing.partialRoundedBorder
import app.drawing.positionOf
import app.animation.PlaceholderText as StyledText
import androidx.compose.ui.draw.clip as clipShape
import theme.currentLocalColors
import app.theme.appDimensions as currentLocalDimens
import app.theme.isDarkTheme as currentLocalFlag
import theme.currentLocalStyle
import app.theme.LocalAppTypography
import app.ui.TextButton
import java.util.Date
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.UiText

/**
 * A fixed placeholder shaped like one group: a StyledText heading above a single bordered card
 * that holds a HistoryItem built from sample values, drawn with isSelected = true.
 */
@Composable
fun TransactionHistoryPreview(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        StyledText(
            "This Week",
            currentLocalStyle().heading,
            currentLocalColors().accent.copy(alpha = 0.06f),
            currentLocalColors().accent.copy(alpha = 0.08f),
            Modifier.padding(bottom = 16.dp)
        )

        // The border and the background use the same 8.dp RoundedCornerShape, so the fill stays
        // inside the rounded outline and the card looks like a one-row group.
        Box(
            Modifier
                .border(
                    width = 0.5.dp,
                    color = currentLocalColors().outline,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    when {
                        // Same colour rule as the real rows: surfaceVariant when
                        // currentLocalFlag() is true, surface otherwise.
                        currentLocalFlag() -> currentLocalColors().surfaceVariant
                        else -> currentLocalColors().surface
                    },
                    RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
        ) {
            HistoryItem(
                model = TransactionHistoryItem(
                    id = "0",
                    title = "----------------------",
                    description = null,
                    path = "",
                    timestamp = Date(),
                    dateDisplay = "23 October 2023",
                    amount = "\$10.00 NZD",
                    currency = BillingCycle.AUD,
                    transactionId = 0,
                    lineNumber = 0,
                    iconRes = R.drawable.ic_transaction_success
                ),
                modifier = Modifier.fillMaxWidth(),
                isSelected = true
            )
        }
    }
}

/**
 * Add transaction history item groups to a [LazyListScope].
 *
 * Each group consists of:
 * - Header item: Group label
 * - List items: Transaction history entries of that group
 *
 * @param groups Map of group labels to transaction lists.
 * @param onTransactionClick Called when a transaction item is clicked.
 * @param selected Whether there are more items to load (show loading indicator).
 * @param tryAgainHeader Error message if loading failed (null if no error).
 * @param onTryAgainClick Called when the try again button is clicked.
 */
fun LazyListScope.addTransactionGroups(
    groups: Map<UiText, List<TransactionHistoryItem>>,
    onTransactionClick: (TransactionHistoryItem) -> Unit,
    selected: Boolean,
    tryAgainHeader: UiText?,
    onTryAgainClick: () -> Unit
) {
    // The preview card shows only while the first page is still loading and no group exists yet.
    if (groups.isEmpty() && selected) item { TransactionHistoryPreview() }

    // Groups appear in the map's iteration order, which is insertion order for maps from mapOf or
    // groupBy. Row keys are "transaction_" plus item.id, so id "42" gives "transaction_42". Lazy
    // list keys must be unique across the whole list, so ids must not repeat across groups. An id
    // of "history_loading" would produce the same key as the loading row.
    groups.forEach { (header, items) ->
        // Group header
        item {
            // Header items get no key, so the list tracks them by position; only transaction rows
            // and the loading row have stable keys.
            Text(
                text = header.resolve(),
                modifier = Modifier.padding(16.dp),
                style = LocalAppTypography.current.heading
            )
        }

        // Transaction items in this group
        itemsIndexed(
            items,
            key = { _, item -> "transaction_${item.id}" },
            contentType = { index, _ ->
                positionOf(index, items.size)
            }
        ) { index, item ->
            // Rounded corners depend on the item's position within the group
            val shape = remember(index, items) {
                // The same positionOf result also feeds contentType and partialRoundedBorder, so a
                // row's fill, clip and border always agree on which corners are rounded. The
                // remembered shape is rebuilt when the index or the list instance changes.
                when (positionOf(index, items.size)) {
                    EdgeSelection.Full -> RoundedCornerShape(8.dp)
                    EdgeSelection.Top -> RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    EdgeSelection.Side -> RectangleShape
                    EdgeSelection.Bottom -> RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
                }
            }

            // The 16.dp horizontal padding comes before background, so the card sits inset from
            // the screen edges and the fill does not reach them.
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .background(
                        when {
                            currentLocalFlag() -> currentLocalColors().surfaceVariant
                            else -> currentLocalColors().surface
                        },
                        shape
                    )
                    .partialRoundedBorder(
                        currentLocalDimens().borderWidth,
                        currentLocalColors().divider,
                        8.dp,
                        positionOf(index, items.size)
                    )
            ) {
                // A divider appears only above rows after the first. A group of three rows gets
                // two dividers, at the top of its second and third rows, and none under the
                // header.
                if (index > 0) {
                    Divider(
                        modifier = Modifier.padding(start = 16.dp),
                        color = currentLocalColors().divider,
                        thickness = currentLocalDimens().borderWidth
                    )
                }

                // The clip comes before clickable, so the click ripple stays inside the row's
                // shape and does not spill past the rounded corners of the first and last rows.
                HistoryItem(
                    model = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipShape(shape)
                        .clickable { onTransactionClick(item) }
                )
            }
        }
    }

    // The trailing item is added only while selected is true; when it is false, nothing follows
    // the last group, even if tryAgainHeader is set.
    if (selected) {
        if (tryAgainHeader != null) {
            item {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // The tap only calls onTryAgainClick. This error block stays until the caller
                    // passes a null tryAgainHeader or selected as false.
                    ErrorBoxContainer(tryAgainHeader.resolve())
                    TextButton(
                        text = stringResource(R.string.try_again),
                        onClick = onTryAgainClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    )
                }
            }
        } else {
            // A fixed key keeps the loading row's identity stable across recompositions as more
            // groups are added above it.
            item(key = "transaction_history_loading") {
                LoadingItem()
            }
        }
    }
}
