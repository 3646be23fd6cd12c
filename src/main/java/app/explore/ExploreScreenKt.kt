/*
 * Builds the explore tab UI. ExploreScreen reads the explore view model's state and turns its
 * methods into callbacks for WatchlistScreen, which combines that state with a watchlist view
 * model scoped to the context's ViewModelStoreOwner. WatchlistScreen places a pull-to-refresh list
 * inside ExploreScaffold, which supplies the scrolling toolbar, snackbar host and system-bar
 * padding. One ExoPlayer is remembered and shared between the list content and VideoPlayerEffects,
 * which plays and pauses it from the explore state and reports playWhenReady changes back. One
 * SnackbarHostState serves both the resource-message effect and the watchlist removal effect.
 */
package app.explore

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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.exoplayer.ExoPlayer
import app.ui.previews.listItemWithSlots
import app.ui.insets.topInsetPadding as insetsPadding
import app.ui.insets.bottomInsetPadding as screenPadding
import watchlist.RemoveFromWatchlistSnackbarEffect
import watchlist.WatchlistFlagSetter
import watchlist.WatchlistRefreshLambda
import watchlist.WatchlistRemoveHandler
import watchlist.WatchlistUiState
import app.explore.ExploreState as ExploreUiState
import app.explore.CardSectionBuilder as ExploreListContent
import app.explore.PlayerDisposable as PlayerListenerDisposable
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LifecycleEffect
import nz.alrevia.feature.explore.tab.ExploreViewModel
import nz.alrevia.feature.explore.watchlist.WatchlistViewModel
import app.ui.snackbar.SnackbarHost
import app.navigation.route.Route
import app.analytics.Analytics
import toolbar.rememberToolbarScrollBehavior
import toolbar.toolbar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExploreScaffold(
    snackbarHostState: SnackbarHostState,
    content: @Composable (PaddingValues) -> Unit
) {
    // The same scroll behavior feeds both the nested scroll connection below and the toolbar, so
    // list scrolling reaches the toolbar.
    val scrollBehavior = rememberToolbarScrollBehavior()
    val insets = WindowInsets.systemBars.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    // Start and end padding come from the system bars resolved against the layout direction, so in
    // right-to-left layouts the left inset becomes end padding; top and bottom come from the two
    // imported inset modifiers.
    listItemWithSlots(
        Modifier.fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .insetsPadding()
            .screenPadding()
            .padding(
                start = insets.calculateStartPadding(layoutDirection),
                end = insets.calculateEndPadding(layoutDirection)
            ),
        { toolbar(stringResource(R.string.header_explore), scrollBehavior = scrollBehavior) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = content
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun WatchlistScreen(
    state: ExploreUiState,
    messageRes: Int?,
    navigateTo: (Route) -> Unit,
    openMonthlyPlans: () -> Unit,
    onRefresh: () -> Unit,
    onSearchInvestments: () -> Unit,
    onTogglePlayback: () -> Unit,
    onPlayWhenReadyChanged: (Boolean) -> Unit,
    search: (String) -> Unit,
    setFlag: (Boolean) -> Unit,
    registerLinkHandler: ((Analytics) -> Unit) -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // the hosting activity is used as the view model store owner
    val viewModel: WatchlistViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner)
    val watchlistState by viewModel.state.stateFlow.collectAsState()
    // Rebuilt only when the collected watchlist state or the view model instance changes, so the
    // wrapper objects keep their identity across other recompositions.
    val watchlistUiState = remember(watchlistState, viewModel) {
        WatchlistUiState(
            WatchlistRemoveHandler(viewModel),
            WatchlistRefreshLambda(viewModel),
            WatchlistFlagSetter(viewModel),
            watchlistState
        )
    }
    // The indicator shows while state.isReloading is true; a pull runs onRefresh first and then
    // the watchlist UI state's onBackPress.
    val pullRefreshState = rememberPullRefreshState(state.isReloading, {
        onRefresh()
        watchlistUiState.onBackPress()
    })
    val context = LocalContext.current
    // Built once and kept across recompositions; this same instance goes to the list content and
    // to VideoPlayerEffects.
    val player = remember { ExoPlayer.Builder(context).build() }
    ExploreScaffold(snackbarHostState) { paddingValues ->
        Box(Modifier.padding(paddingValues).pullRefresh(pullRefreshState)) {
            LazyColumn(
                contentPadding = PaddingValues(bottom = 24.dp),
                // 0: no change information is known for the forwarded arguments
                content = ExploreListContent(
                    state,
                    player,
                    onTogglePlayback,
                    search,
                    watchlistUiState,
                    onSearchInvestments,
                    navigateTo,
                    0,
                    registerLinkHandler,
                    setFlag,
                    0,
                    openMonthlyPlans
                )
            )
            // Placed after the list in the Box, so it draws over the list's top edge.
            PullRefreshIndicator(state.isReloading, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
    VideoPlayerEffects(player, state.isVideoPlaying, onPlayWhenReadyChanged)
    // A null resource id gives a null message, for which the effect below shows nothing.
    val message = if (messageRes == null) null else stringResource(messageRes)
    val showMessage = remember(message, snackbarHostState) { SearchQueryEffect(snackbarHostState, message) }
    // showMessage is the effect body and restarts each time message changes, so a new resource id
    // shows one snackbar, while recompositions with the same message don't repeat it.
    LaunchedEffect(message, showMessage)
    RemoveFromWatchlistSnackbarEffect(watchlistUiState.selectedItem, snackbarHostState, watchlistUiState.onExpandedChanged)
}

@Composable
fun ExploreScreen(
    viewModel: ExploreViewModel,
    messageRes: Int?,
    navigateTo: (Route) -> Unit,
    onSearchInvestments: () -> Unit,
    openMonthlyPlans: () -> Unit
) {
    // Reading .value here makes this composable recompose on every emission of the explore state.
    val state = viewModel.uiState.stateFlow.collectAsState().value
    // The last lambda lets callees run code against the view model's analytics object without
    // holding the view model.
    WatchlistScreen(
        state,
        messageRes,
        navigateTo,
        openMonthlyPlans,
        { viewModel.refresh() },
        onSearchInvestments,
        { viewModel.playVideo() },
        { viewModel.setVideoPlaying(it) },
        { query -> viewModel.setChecklistItemClicked(query) },
        { viewModel.setProductSectionSeen(it) },
        { it(viewModel.analytics) }
    )
}

@Composable
fun VideoPlayerEffects(
    player: ExoPlayer,
    playWhenReady: Boolean,
    onPlayWhenReadyChanged: (Boolean) -> Unit
) {
    // Keyed on playWhenReady, so play or pause runs once on first composition and then only when
    // the flag changes.
    LaunchedEffect(playWhenReady) {
        if (playWhenReady) {
            player.play()
        } else {
            player.pause()
        }
    }
    // Pauses whenever the reported lifecycle state is anything but RESUMED; returning to RESUMED
    // calls nothing here, so playback restarts only through a playWhenReady change.
    LifecycleEffect { lifecycleState ->
        if (lifecycleState != Lifecycle.State.RESUMED) {
            player.pause()
        }
    }
    // Keyed on a constant, so the listener is added once while this composable stays in
    // composition; the returned object is the cleanup Compose runs when it leaves.
    DisposableEffect(true) {
        val listener = PlayerStateListener(onPlayWhenReadyChanged)
        player.addListener(listener)
        PlayerListenerDisposable(player, listener)
    }
}
