package app.explore.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.route.shouldReload
import app.explore.ExploreScreen
import nz.alrevia.feature.explore.tab.ExploreViewModel

/**
 * Hosts the Explore tab: it runs pending reloads and shows a one-off snackbar message passed back
 * from a later screen.
 */
internal class ExploreTabComposable(
    private val navController: NavHostController,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: ExploreViewModel = hiltViewModel()
        // Read again when the entry is back on top (a sheet above it closed): the reload flag and
        // the message that the sheet left for it are read then.
        val onTop = backStackEntry.lifecycle.currentStateAsState().value == Lifecycle.State.RESUMED

        // Keyed on the flag, so the effect restarts whenever the flag changes, including when it
        // is cleared back to false.
        LaunchedEffect(onTop, backStackEntry.shouldReload()) {
            ExploreRefreshEffect(backStackEntry, viewModel)()
        }
        // Read before clearing, so the message is shown for this composition only.
        val snackbarMessage = backStackEntry.savedStateHandle.get<Int>("snackbar_message")
        // Cleared at once so the same message is not shown again after recomposition.
        backStackEntry.setSnackbarMessage(null)
        ExploreScreen(
            viewModel = viewModel,
            messageRes = snackbarMessage,
            navigateTo = ExploreNavigateAction(navController),
            onSearchInvestments = NavigateToSearchAction(backStackEntry, navController),
            openMonthlyPlans = onBack,
        )
    }
}
