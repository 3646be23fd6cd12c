package app.explore.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.route.shouldReload
import watchlist.WatchlistScreen
import nz.alrevia.feature.explore.watchlist.WatchlistViewModel

/**
 * Hosts the watchlist. Like the Explore tab, it handles pending reloads and one-off snackbar
 * messages.
 */
internal class WatchlistComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The activity's, as the Explore tab and the sort sheet take it, so a chosen order shows here.
        val viewModel: WatchlistViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner)
        // Read again when the entry is back on top (a sheet above it closed): the reload flag and
        // the message that the sheet left for it are read then.
        val onTop = backStackEntry.lifecycle.currentStateAsState().value == Lifecycle.State.RESUMED

        // The key is the reload flag, so setting it from a later screen starts this effect again.
        LaunchedEffect(onTop, backStackEntry.shouldReload()) {
            WatchlistRefreshEffect(backStackEntry, viewModel)()
        }
        val snackbarMessage = backStackEntry.savedStateHandle.get<Int>("snackbar_message")
        // The message is cleared once read, so it is shown a single time.
        backStackEntry.setSnackbarMessage(null)
        WatchlistScreen(
            messageResId = snackbarMessage,
            onBackPress = WatchlistBackAction(navController),
            onInstrumentClick = OpenWatchlistFundAction(navController),
            onSortClick = NavigateToWatchlistSortAction(navController),
            openPriceNotificationSheet = NavigateToPriceNotificationAction(navController),
            model = viewModel,
        )
    }
}
