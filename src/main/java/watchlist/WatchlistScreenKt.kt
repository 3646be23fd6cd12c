/*
 * Builds the watchlist screen: WatchlistScreen collects the view model's state and hands it, with
 * callbacks, to WatchlistContent, which draws everything inside WatchlistScaffold. User actions
 * flow back either as reducer calls on model.state or as navigation callbacks, and the navigation
 * ones hide the soft keyboard first. One SnackbarHostState, remembered in WatchlistContent, is
 * shared by the resource message and the pending-removal snackbar. A local refreshing flag drives
 * the pull-to-refresh indicator alongside the view model's isReloading. SortSelector and
 * SortOrder.label render the sort choice and its localized name.
 */
package watchlist

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import toolbar.rememberToolbarScrollBehavior as scrollBehavior
import app.ui.previews.listItemWithSlots
import distill.model.Instrument
import app.theme.LocalColors as LocalFlag
import app.theme.LocalTypography as LocalStyle

import nz.alrevia.app.R
import nz.alrevia.feature.explore.watchlist.WatchlistViewModel

/**
 * Applies the window insets and toolbar scrolling to listItemWithSlots and fills its top-bar and
 * snackbar-host slots. The status bar and IME padding are applied in full, but only the start and
 * end navigation-bar insets are used, so the bottom navigation-bar inset is not added here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WatchlistScaffold(
    onBack: () -> Unit,
    snackbarHostState: SnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same behaviour instance feeds both the nestedScroll connection and the top bar, so list
    // scrolling reaches the toolbar.
    val toolbarScrollBehavior = scrollBehavior()
    val insets = WindowInsets.navigationBars.asPaddingValues()
    // Resolves start and end against the layout direction, so in right-to-left layouts the start
    // inset is taken from the right edge.
    val layoutDirection = LocalLayoutDirection.current
    listItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(toolbarScrollBehavior.nestedScrollConnection)
            .statusBarsPadding()
            .imePadding()
            .padding(
                start = insets.calculateStartPadding(layoutDirection),
                end = insets.calculateEndPadding(layoutDirection),
            ),
        topBar = {
            WatchlistTitleComposable(
                onBack = onBack,
                topBarColors = toolbarScrollBehavior,
            )()
        },
        snackbarHost = {
            WatchlistIconComposable(icon = snackbarHostState)()
        },
        content = content,
    )
}

/**
 * Each navigation-style callback hides the keyboard before calling out, so it does not stay open
 * over the next screen. The keyboard controller can be null, and then only the callback runs.
 */
@Composable
fun WatchlistScreen(
    messageResId: Int?,
    onBackPress: () -> Unit,
    onInstrumentClick: (Instrument) -> Unit,
    onSortClick: () -> Unit,
    openPriceNotificationSheet: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: WatchlistViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this screen on every new state the flow emits.
    val state by model.state.stateFlow.collectAsState()
    val keyboard = LocalSoftwareKeyboardController.current
    WatchlistContent(
        state = state,
        isReloading = state.isReloading,
        onRefresh = { model.reload() },
        onSearchChanged = { model.state.reduce(SearchTermUpdater(it)) },
        onBack = {
            keyboard?.hide()
            onBackPress()
        },
        onInstrumentRemove = { model.state.reduce(PendingRemovalUpdater(it)) },
        onInstrumentClick = {
            keyboard?.hide()
            onInstrumentClick(it)
        },
        onAdd = {
            keyboard?.hide()
            onSortClick()
        },
        onSnackbarResult = model::onSnackbarResult,
        openPriceNotificationSheet = openPriceNotificationSheet,
        messageResId = messageResId,
        modifier = modifier,
    )
    // No screen-view event is sent: WatchlistViewModel offers no screen event channel and keeps
    // its analytics private.
}

/**
 * The Crossfade animates only when the count changes, and the pull indicator is drawn above the
 * content. The message effect and the removal-snackbar effect both post to the shared host after
 * the layout is set up.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun WatchlistContent(
    state: WatchlistViewModelState,
    isReloading: Boolean,
    messageResId: Int?,
    onRefresh: () -> Unit,
    onSearchChanged: (String) -> Unit,
    onBack: () -> Unit,
    onInstrumentRemove: (instrument: Instrument) -> Unit,
    onInstrumentClick: (instrument: Instrument) -> Unit,
    onAdd: () -> Unit,
    onSnackbarResult: (result: Boolean) -> Unit,
    openPriceNotificationSheet: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered here, above the Crossfade, so the scroll position is kept when the count switches
    // the content.
    val scrollState = rememberLazyListState()
    // Set to true as soon as the user pulls, so the indicator can show before the view model
    // reports reloading.
    var refreshing by remember { mutableStateOf(false) }
    // Keep the pull-to-refresh indicator in sync with the reload state.
    LaunchedEffect(isReloading, refreshing) { refreshing = isReloading }
    // Remembered so the host, and any snackbar it is showing, survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { refreshing = true; onRefresh() }
    )

    WatchlistScaffold(onBack = onBack, snackbarHostState = snackbarHostState) { paddings ->
        Box(modifier.pullRefresh(pullRefreshState)) {
            // Crossfades only when the count changes; other state updates recompose the current
            // content without animating.
            Crossfade(targetState = state.watchlistCount, label = "Watchlist loading") {
                // The returned composable is invoked with the Crossfade's own count. During the
                // animation, the outgoing copy keeps the old count and the incoming copy gets the
                // new one.
                WatchlistScreenContent(
                    columnScope = paddings,
                    listState = scrollState,
                    onBack = onBack,
                    onRefresh = onRefresh,
                    state = state,
                    onInstrumentRemove = onInstrumentRemove,
                    onInstrumentClick = onInstrumentClick,
                    onSearchChanged = onSearchChanged,
                    openPriceNotificationSheet = openPriceNotificationSheet,
                    onAdd = onAdd,
                )(it)
            }
            // Declared after the Crossfade inside the Box, so it draws on top of the list.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    // The string is resolved here because stringResource must run in composition, not inside the
    // effect's coroutine.
    val message = messageResId?.let { stringResource(id = it) }
    // Keyed on the resolved text, so recomposing with the same id does not show the snackbar
    // again. When the text changes, the running showSnackbar call is cancelled and the new text is
    // shown.
    LaunchedEffect(message) {
        if (message != null) {
            snackbarHostState.showSnackbar(message)
        }
    }
    // The snackbar for state.instrumentPendingRemoval is shown on the same host, and the user's
    // response is passed back through onSnackbarResult.
    RemoveFromWatchlistSnackbarEffect(
        snackbarFlow = state.instrumentPendingRemoval,
        snackbarHostState = snackbarHostState,
        onSnackbarResult = onSnackbarResult
    )
}

/**
 * Shows the count text, then a tappable circular chip with the current sort label and a dropdown
 * icon. Only the chip calls onClick.
 */
@Composable
internal fun SortSelector(
    sortOrder: SortOrder,
    instrumentCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The positional arguments are the horizontal arrangement and the vertical alignment.
    Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
        // The count is passed as the format argument of the string resource.
        Text(
            text = stringResource(
                id = R.string.investments_sorted_by,
                instrumentCount
            ),
            style = LocalStyle.current.body,
        )
        // Clipping before clickable keeps the ripple inside the circle. Padding after clickable
        // makes the padding part of the touch area.
        Row(
            modifier = Modifier.clip(CircleShape)
                .clickable { onClick() }
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = sortOrder.label(),
                color = LocalFlag.current.secondaryText,
                style = LocalStyle.current.body,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_dropdown),
                contentDescription = "Dropdown",
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }
}

@Composable
fun SortOrder.label() = when (this) {
    SortOrder.Alphabetical -> stringResource(id = R.string.sort_alphabetical)
    SortOrder.DateAdded -> stringResource(id = R.string.sort_date_added)
    SortOrder.DateAddedDescending -> stringResource(id = R.string.sort_date_added_descending)
    SortOrder.MarketCap -> stringResource(id = R.string.sort_market_cap)
    SortOrder.RiskRating -> stringResource(id = R.string.sort_risk_rating)
}
