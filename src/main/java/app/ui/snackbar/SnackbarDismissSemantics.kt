package app.ui.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import z1.y_2

/**
 * Sets the snackbar dismiss action as a semantic.
 */
internal class SnackbarDismissSemantics(private val snackbarState: SnackbarData) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // y_2.e runs before y_2.a, which attaches the dismiss action for this snackbar to the
        // semantics.
        y_2.e(semantics)
        y_2.a(semantics, DismissSnackbarAction(snackbarState))
    }
}
