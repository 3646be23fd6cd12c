/*
 * Shows a continue button; clicking it passes true to the callback given at construction.
 */
package app.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.IconTextButton
import nz.alrevia.app.R

/** Invoke-wrapped Composable for the "Continue" action. */
internal class ContinueButton(
    private val callback: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Keying remember on callback keeps the same CallbackWithTrue across recompositions and
        // builds a new one only when the callback changes.
        IconTextButton(
            text = stringResource(R.string.button_continue),
            onClick = remember(callback) { CallbackWithTrue(callback) },
        )
    }
}
