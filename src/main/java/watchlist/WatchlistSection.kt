/*
 * Builds the watchlist part of a lazy list in Compose: a dashed empty card when nothing is
 * watched, swipeable rows once the instruments have loaded, and placeholder rows with showLoading
 * set while they have not. watchlistSection is the entry point and picks one of these three
 * branches from watchlistCount and the Outcome, using EmptyWatchlist and SeeMoreWatchlist as
 * building blocks. Each loaded row pairs a remembered dismiss state with custom accessibility
 * actions. Swiping towards the start removes the instrument, swiping towards the end opens the
 * price notification sheet, and screen reader users reach both through the actions. watchlistCount
 * is read separately from the list size and decides the empty state, the placeholder count and
 * whether the see-more overlay appears.
 */
package watchlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState as rememberSwipeableState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.arch.Outcome
import app.arch.Success
import network.model.Currency as BillingCycle
import distill.model.Instrument
import app.instrument.currency
import app.session.model.PriceNotification
import androidx.compose.material.SwipeToDismiss as Swipe
import androidx.compose.material.DismissDirection as SwipeDirection
import androidx.compose.material.DismissValue as SwipeValue
import app.theme.AppTheme
import app.ui.IconTextButton
import kotlin.random.Random
import nz.alrevia.app.R

/**
 * Empty watchlist card with a dashed rounded border and a button to search investments.
 */
@Composable
fun EmptyWatchlist(
    onSearchInvestments: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dash length, corner radius and stroke width are converted from dp to pixels with the current
    // density, because drawRoundRect works in pixels.
    val dashLength = with(LocalDensity.current) { 6.dp.toPx() }
    val cornerRadius = with(LocalDensity.current) { 10.dp.toPx() }
    val strokeWidth = with(LocalDensity.current) { 1.dp.toPx() }
    // The interval array alternates on and off lengths, so 6dp of line is followed by a 6dp gap,
    // and the phase of 0 starts on a dash.
    val stroke = Stroke(
        width = strokeWidth,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength), 0f),
    )
    val borderColor = AppTheme.colors.outline

    Column(
        modifier = modifier.drawBehind {
            // drawBehind draws the border at the Column's measured size, behind the text and
            // button, so the border follows the content's size without taking part in layout.
            drawRoundRect(
                color = borderColor,
                cornerRadius = CornerRadius(cornerRadius),
                style = stroke,
            )
        },
    ) {
        Text(
            text = stringResource(R.string.watchlist_empty_description),
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            style = AppTheme.typography.body,
        )
        IconTextButton(
            text = stringResource(R.string.search_all_investments),
            onClick = onSearchInvestments,
            modifier = Modifier.padding(start = 12.dp, top = 4.dp, bottom = 12.dp),
            leadingIcon = painterResource(R.drawable.ic_search),
        )
    }
}

/**
 * Fades into the background and offers a link to the full watchlist.
 */
@Composable
fun SeeMoreWatchlist(
    watchlistCount: Int,
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The brush runs from fully transparent background colour at the top of the box to opaque
    // background colour 66dp down, and clamps to the last colour below that. The padding comes
    // after the background, so the gradient spans the whole box while the button is laid out only
    // beneath the first 48dp.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        AppTheme.colors.background.copy(alpha = 0f),
                        AppTheme.colors.background,
                    ),
                    endY = with(LocalDensity.current) { 66.dp.toPx() },
                ),
            )
            .padding(top = 48.dp),
    ) {
        // The two padding calls add up, so the button sits 64dp from the start edge and 12dp above
        // the bottom. The full count is passed as the string's format argument.
        IconTextButton(
            text = stringResource(R.string.see_more_watchlisted_investments, watchlistCount),
            onClick = onSeeAll,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 48.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}

/**
 * Adds the watchlist items, an empty state or loading placeholders to the list.
 */
@OptIn(ExperimentalMaterialApi::class)
fun LazyListScope.watchlistSection(
    watchlistCount: Int,
    instruments: Outcome<List<Instrument>>,
    removeFromWatchlist: (Instrument) -> Unit,
    onInstrumentClick: (Instrument) -> Unit,
    priceNotifications: Map<String, PriceNotification>,
    openPriceNotificationSheet: (String) -> Unit,
    onSeeAll: () -> Unit,
    onSearchInvestments: () -> Unit,
    maxItemsToShow: Int,
) {
    // A zero count shows the empty card whatever the Outcome is, so an empty watchlist never shows
    // loading placeholders.
    if (watchlistCount == 0) {
        item {
            EmptyWatchlist(
                onSearchInvestments = onSearchInvestments,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    } else {
        // Any Outcome other than Success, such as loading or failure, falls through to the
        // placeholder branch.
        when (instruments) {
            is Success -> {
                // -1 means no limit. With maxItemsToShow 3 and five instruments, take keeps the
                // first three, and a limit larger than the list keeps all of it.
                val displayItems = if (maxItemsToShow != -1) {
                    instruments.value.take(maxItemsToShow)
                } else {
                    instruments.value
                }

                // Keying by instrument id keeps each row's remembered swipe state and item
                // animation with the same instrument when others are removed. Lazy list keys must
                // be unique, so ids must not repeat within the list.
                itemsIndexed(
                    items = displayItems,
                    key = { _, instrument -> instrument.id },
                ) { index, instrument ->
                    val haptics = LocalHapticFeedback.current
                    // confirmStateChange decides whether a swipe may settle on its target, and any
                    // target other than the two dismissed values is refused.
                    val state = rememberSwipeableState(
                        initialValue = SwipeValue.Default,
                        confirmStateChange = { value ->
                            when (value) {
                                // Accepting lets the row stay swiped away while
                                // removeFromWatchlist updates the data, after which the keyed item
                                // leaves the list.
                                SwipeValue.DismissedToStart -> {
                                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                    removeFromWatchlist(instrument)
                                    true
                                }

                                // Returning false keeps the state at Default, so the row slides
                                // back and stays in the list after the sheet is opened.
                                SwipeValue.DismissedToEnd -> {
                                    openPriceNotificationSheet(instrument.id)
                                    false
                                }

                                else -> false
                            }
                        },
                    )

                    // Runs each time currentValue changes and vibrates when it leaves Default.
                    // Since confirmStateChange accepts only DismissedToStart, that is the only
                    // non-default value seen here, and it comes on top of the feedback already
                    // given inside confirmStateChange.
                    LaunchedEffect(state.currentValue) {
                        if (state.currentValue != SwipeValue.Default) {
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                    }

                    // animateItem animates placement as keyed rows are removed. The semantics
                    // actions call the same callbacks as the swipes directly, without moving the
                    // row, and mergeDescendants false keeps the row's children as separate nodes.
                    Box(
                        modifier = Modifier
                            .animateItem()
                            .semantics(mergeDescendants = false) {
                                // Make accessible with actions by adding custom actions for swipe when using talk back
                                // Add a custom action to allow dismissing with talk back
                                customActions = listOf(
                                    CustomAccessibilityAction(
                                        label = "Add price notification",
                                        action = {
                                            openPriceNotificationSheet(instrument.id)
                                            true
                                        },
                                    ),

                                    CustomAccessibilityAction(
                                        label = "Remove from watchlist",
                                        action = {
                                            removeFromWatchlist(instrument)
                                            true
                                        },
                                    ),
                                )
                            },
                    ) {
                        // Both directions are enabled, and the background lambda reads the offset,
                        // so it changes look as soon as the swipe crosses zero.
                        Swipe(
                            state = state,
                            background = {
                                // A negative offset means the row is being swiped towards the start
                                if (state.offset.value < 0f) {
                                    // A full-size background with the trash icon in the end-most
                                    // fifth, revealed as the row slides towards the start.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(Color(0xFFD41726)),
                                    ) {
                                        Icon(
                                            painter = painterResource(nz.alrevia.app.R.drawable.ic_trash),
                                            contentDescription = stringResource(nz.alrevia.app.R.string.remove),
                                            modifier = Modifier
                                                .fillMaxWidth(0.2f)
                                                .align(Alignment.CenterEnd),
                                            tint = AppTheme.colors.onAccent,
                                        )
                                    }
                                } else {
                                    // An offset of zero or more shows an accent strip one fifth of
                                    // the row wide at the start edge.
                                    Box(
                                        modifier = Modifier
                                            .background(AppTheme.colors.accent)
                                            .fillMaxHeight()
                                            .fillMaxWidth(0.2f),
                                    ) {
                                        // The icon switches to the edit variant when
                                        // priceNotifications already holds an entry for this
                                        // instrument's id.
                                        Icon(
                                            painter = painterResource(
                                                if (priceNotifications.containsKey(instrument.id)) {
                                                    nz.alrevia.app.R.drawable.ic_price_alert_edit
                                                } else {
                                                    nz.alrevia.app.R.drawable.ic_price_alert
                                                },
                                            ),
                                            contentDescription = "Notification",
                                            modifier = Modifier.align(Alignment.Center),
                                            tint = AppTheme.colors.onAccent,
                                        )
                                    }
                                }
                            },
                            directions = setOf(SwipeDirection.EndToStart, SwipeDirection.StartToEnd),
                            dismissContent = {
                                WatchlistItem(
                                    name = instrument.name,
                                    symbol = instrument.symbol,
                                    currentPrice = instrument.marketPrice,
                                    currency = instrument.currency(),
                                    logoUrl = instrument.logos.thumb,
                                    exchangeAcronym = instrument.exchange,
                                    onClick = { onInstrumentClick(instrument) },
                                    priceNotification = priceNotifications[instrument.id],
                                )
                            },
                        )

                        // Overlay the last shown item when the watchlist has more than are shown
                        if (maxItemsToShow != -1 && maxItemsToShow < watchlistCount && index == maxItemsToShow - 1) {
                            // With maxItemsToShow 3 and watchlistCount 5, only the row at index 2
                            // gets the overlay, and with watchlistCount 3 none does. It is drawn
                            // after the Swipe inside the same Box, so it lies over that row and
                            // fades it out.
                            SeeMoreWatchlist(watchlistCount = watchlistCount, onSeeAll = onSeeAll)
                        }
                    }
                }
            }

            else -> {
                // Loading placeholders with a fixed seed so the names keep their length
                val rng = Random(123)

                // Adds one placeholder per watched item, keyed by index. These Int keys never
                // match the String id keys used once the data has loaded.
                repeat(watchlistCount) { index ->
                    item(key = index) {
                        // rng is shared by every placeholder, and item content composes lazily.
                        // The length each name gets, between 6 and 19 letters, therefore depends
                        // on the order in which items first compose, and remember then holds it
                        // for that item.
                        val name = remember { "A".repeat(rng.nextInt(6, 20)) }
                        // Placeholder rows pass fixed sample values, no logo and a click handler
                        // that does nothing, with showLoading set.
                        WatchlistItem(
                            name = name,
                            symbol = "AIR",
                            currentPrice = "123.00",
                            currency = BillingCycle.NZD,
                            logoUrl = null,
                            exchangeAcronym = "NZX",
                            onClick = {},
                            showLoading = true,
                        )
                    }
                }
            }
        }
    }
}
