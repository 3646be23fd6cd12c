package app.clipboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.drawing.CopyableComposable

/**
 * Lets the user copy the value that [onCopyValue] returns by tapping or long-pressing this element;
 * [text] names the value in the confirmation toast.
 */
@Composable
fun Modifier.copyable(text: String, enabled: Boolean, onCopyValue: () -> String): Modifier =
    with(CopyableComposable(text, enabled, onCopyValue)) { this@copyable.copyable() }
