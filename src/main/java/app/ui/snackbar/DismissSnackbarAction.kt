package app.ui.snackbar

import androidx.compose.material3.SnackbarData

/**
 * Dismisses the snackbar and reports the action as handled.
 */
internal class DismissSnackbarAction(private val snackbarState: SnackbarData) : () -> Boolean {
    /**
     * Returning true marks the accessibility action as handled.
     */
    override fun invoke(): Boolean {
        snackbarState.dismiss()
        return true
    }
}
