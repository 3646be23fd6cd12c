/*
 * Column-content lambda that shows the given text through ErrorBoxText inside a Box.
 */
package app.ui.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.async.ErrorBoxText

class SnackbarMessageContent(
    val text: String,
    val changedFlags: Int,
): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(it: ColumnScope) {
        // Padding is applied to the Box, insetting the error text by 4 dp on every side.
        Box(
            modifier = Modifier.padding(4.dp)
        ) {
            ErrorBoxText(text)
        }
    }
}
