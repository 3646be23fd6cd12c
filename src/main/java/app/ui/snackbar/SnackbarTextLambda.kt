/*
 * Holds a caption text and modifier and renders them with SnackbarCaption each time it is invoked.
 */
package app.ui.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SnackbarTextLambda(
    val text: String,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarCaption(text, modifier)
    }
}
