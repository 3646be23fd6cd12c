/*
 * Builds the wallet screen. WalletRoute collects the view model's state and maps each screen
 * callback to a reducer update, a page load or a refresh. WalletScreen draws a lazy list inside a
 * pull-to-refresh box, and WalletScaffold places it under a collapsing toolbar with system-bar
 * insets. The screen keeps three pieces of local state that drive effects: a derived
 * last-item-visible flag that loads the next page, a refresh flag that is cleared once the wallet
 * response succeeds, and isLastTab, which infoAvailabilityUpdater may set to scroll the list to
 * its end. Error messages appear in the snackbar.
 */
package app.wallet.currencyinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.arch.Loading
import app.arch.Success
import app.ui.insets.bottomInsetPadding
import app.ui.insets.topInsetPadding
import app.ui.previews.listItemWithSlots
import app.ui.snackbar.SnackbarHost
import app.ui.snackbar.showErrorSnackbar
import app.navigation.route.Route
import app.history.ui.HistoryTab
import app.history.ui.TransactionHistoryItem
import app.history.ui.HistoryTab as TransactionListType
import network.model.Currency as BillingCycle
import app.wallet.currencyinfo.WalletState
import app.wallet.currencyinfo.FilterUpdate
import app.wallet.currencyinfo.TransactionListTypeUpdate
import toolbar.rememberToolbarScrollBehavior
import toolbar.toolbar
import nz.alrevia.app.R
import nz.alrevia.feature.wallet.tab.WalletViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletScaffold(
    snackbarHostState: SnackbarHostState,
    content: @Composable (PaddingValues) -> Unit
) {
    // The same behavior object is used by the nestedScroll modifier and by the toolbar, so
    // scrolling the content collapses and expands the toolbar.
    val topBarScrollBehavior = rememberToolbarScrollBehavior()
    val insetsPadding = WindowInsets.systemBars.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    // Top and bottom insets come from the helper modifiers. Start and end are taken from the
    // system bars and resolved against the layout direction, so the sides swap in right-to-left
    // layouts.
    listItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(topBarScrollBehavior.nestedScrollConnection)
            .topInsetPadding()
            .bottomInsetPadding()
            .padding(
                start = insetsPadding.calculateStartPadding(layoutDirection),
                end = insetsPadding.calculateEndPadding(layoutDirection)
            ),
            topBar = {
                toolbar(title = stringResource(R.string.wallet), scrollBehavior = topBarScrollBehavior)
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = content
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletScreen(
    state: WalletState,
    onNavigate: (Route) -> Unit,
    onInfoClick: (BillingCycle) -> Unit,
    onTransactionClick: (TransactionHistoryItem) -> Unit,
    onFilterClick: () -> Unit,
    onSelect: (HistoryTab) -> Unit,
    onFilterReset: () -> Unit,
    onRemoveFilter: () -> Unit,
    onTransactionListTypeSelect: (TransactionListType) -> Unit,
    onRefresh: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val listState = rememberLazyListState()

    // True while the last item of the list is visible
    val isLastItemVisible = remember {
        // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
        // frame.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 items and index 19 visible this gives true. An empty list has no visible
            // item, so lastOrNull returns null and the result is false.
            lastVisibleItem != null && lastVisibleItem.index == listState.layoutInfo.totalItemsCount - 1
        }
    }

    // The effect is keyed on the flag, so it runs once each time the last item comes into view,
    // not repeatedly while it stays visible. It skips the load while a paging error is present.
    LaunchedEffect(isLastItemVisible.value) {
        if (isLastItemVisible.value && state.pagingError == null) {
            onFilterReset()
        }
    }

    val isLastTab = remember { mutableStateOf(false) }

    // This flag feeds the refreshing argument of the pull-refresh state. It is set when the user
    // pulls and cleared by the effect below.
    var isFilterLoading by remember { mutableStateOf(false) }

    // The effect runs again whenever walletResponse changes. Only a Success clears the refresh
    // flag.
    LaunchedEffect(state.walletResponse) {
        if (state.walletResponse is Success) {
            if (isFilterLoading) {
                isFilterLoading = false
            }
        }
    }

    val pullRefreshState = rememberPullRefreshState(isFilterLoading, {
        isFilterLoading = true
        onRefresh()
    })

    WalletScaffold(snackbarHostState) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(
                modifier = Modifier.onGloballyPositioned(infoAvailabilityUpdater(state, isLastTab)),
                state = listState
            ) {
                walletScreenContent(
                    state = state,
                    onNavigate = onNavigate,
                    onFilterClick = onFilterClick,
                    onSelect = onSelect,
                    onTransactionListTypeSelect = onTransactionListTypeSelect,
                    onInfoClick = onInfoClick,
                    onTransactionClick = onTransactionClick,
                    onRemoveFilter = onRemoveFilter
                )
            }
            // The indicator's refreshing value comes from the response being Loading, not from
            // isFilterLoading.
            PullRefreshIndicator(
                state.walletResponse is Loading,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }

    // resolve runs on every recomposition. The effect below is keyed on its result, so the same
    // message is not shown twice in a row.
    val errorMessage = state.walletError?.resolve()

    LaunchedEffect(errorMessage) {
        if (errorMessage != null) {
            snackbarHostState.showErrorSnackbar(message = errorMessage)
        }
    }


    // isLastTab is reset after the scroll so that a later true value starts this effect again.
    // With 20 items the list scrolls to index 19.
    LaunchedEffect(isLastTab.value) {
        if (isLastTab.value) {
            listState.scrollToItem(listState.layoutInfo.totalItemsCount - 1)
            isLastTab.value = false
        }
    }
}

@Composable
fun WalletRoute(
    navigateTo: (Route) -> Unit,
    onInfoClick: (BillingCycle) -> Unit,
    onTransactionClick: (TransactionHistoryItem) -> Unit,
    onChangeFilter: () -> Unit,
    model: WalletViewModel = hiltViewModel()
) {
    // The callbacks below read state.value when they are invoked, so each one sees the latest
    // state rather than the state from composition.
    val state = model.uiState.stateFlow.collectAsState()

    // While state is loading, onNavigate's takeIf yields null and the labeled return leaves the
    // lambda without navigating. onInfoClick is gated the same way. onSelect clears the filter and
    // the selection before it loads a page, so the load runs after both reductions.
    WalletScreen(
        state = state.value,
        onNavigate = { navigateTo(it.takeIf { !state.value.isLoading } ?: return@WalletScreen) },
        onInfoClick = {
            if(!state.value.isLoading) onInfoClick(
                it
            )
        },
        onTransactionClick = onTransactionClick,
        onFilterClick = onChangeFilter,
        onSelect = {
            model.uiState.reduce(FilterUpdate(null))
            model.uiState.reduce(FilterSelection(null))
            model.loadTransactionHistoryPage()
        },
        onFilterReset = { model.loadTransactionHistoryPage() },
        onRemoveFilter = { model.loadTransactionHistoryPage() },
        onTransactionListTypeSelect = {
            model.uiState.reduce(TransactionListTypeUpdate(it))
        },
        onRefresh = { model.refresh(true) },
    )
}
