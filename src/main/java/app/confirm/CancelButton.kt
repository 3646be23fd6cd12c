/*
 * Shows a cancel button; clicking it passes false to the callback given at construction.
 */
package app.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.IconTextButton
import nz.alrevia.app.R

/** Invoke-wrapped Composable for the "Cancel" action. */
internal class CancelButton(
    private val callback: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered with the callback as key, so recompositions reuse one
        // handler until a callback that is not equal arrives.
        IconTextButton(
            text = stringResource(R.string.button_cancel),
            onClick = remember(callback) { CallbackWithFalseAlt(callback) },
        )
    }
}
