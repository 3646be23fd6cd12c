package app.ui.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion

/**
 * Sets the snackbar dismiss action as a semantic.
 */
internal class SnackbarDismissSemantics(private val snackbarState: SnackbarData) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The live region is set before the dismiss action, which attaches the dismiss action for this snackbar to the
        // semantics.
        semantics.liveRegion = LiveRegionMode.Polite
        semantics.dismiss(action = DismissSnackbarAction(snackbarState))
    }
}
