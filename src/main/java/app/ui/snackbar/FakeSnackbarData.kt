/*
 * Supplies a fixed SnackbarData so a Material 3 Snackbar can be drawn without a SnackbarHostState,
 * as UndoSnackbarLambda does; its action and dismiss callbacks deliberately do nothing.
 */
package app.ui.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class FakeSnackbarData: SnackbarData{
    override val visuals: SnackbarVisuals = FakeSnackbarVisuals()



    override fun performAction() {
     //NO OP
    }

    override fun dismiss() {
        //no op
    }

    /**
     * Visuals are constant: a watchlist-removal message, an Undo action label, no dismiss icon and
     * Indefinite duration, so nothing here times out on its own.
     */
    class FakeSnackbarVisuals : SnackbarVisuals {
        override val message: String
            get() = "Removed AAPL from watchlist"

        override val actionLabel: String
            get() = "Undo"

        override val withDismissAction: Boolean
            get() = false

        override val duration: SnackbarDuration
            get() = SnackbarDuration.Indefinite

    }
}
