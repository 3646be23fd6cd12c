/*
 * Shows the undo snackbar for a removed instrument and reports the user's choice back.
 */
package watchlist

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import distill.model.Instrument

/**
 * Shows a snackbar with an undo action for the instrument just taken off the watchlist
 * ([snackbarFlow], null when none is) and passes back whether the user undid the removal.
 */
@Composable
fun RemoveFromWatchlistSnackbarEffect(
    snackbarFlow: Instrument?,
    snackbarHostState: SnackbarHostState,
    onSnackbarResult: (Boolean) -> Unit,
) {
    // Keyed on the instrument, so each removal shows its snackbar once.
    LaunchedEffect(snackbarFlow) {
        val instrument = snackbarFlow ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped. If a new
        // key restarts the effect first, the snackbar is dismissed and no result is reported.
        val result = snackbarHostState.showSnackbar(
            message = "${instrument.name} removed from watchlist",
            actionLabel = "Undo",
            duration = SnackbarDuration.Short,
        )
        // Only a tap on Undo counts; a timeout or a swipe dismissal reports false.
        onSnackbarResult(result == SnackbarResult.ActionPerformed)
    }
}
