/*
 * Shows an error message beside the error icon, with style and colour taken from the info sheet
 * locals and with changes announced to accessibility services.
 */
package app.async

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals

@Composable
fun RowScope.ErrorBoxContent(

    text: String,

) {
    val padding = 12.dp
    // The start padding is 8dp because the icon before it has no end padding, so this sets the gap
    // between icon and text.
    val modifier = Modifier
        .padding(8.dp, padding, padding, padding)
        .alignByBaseline()
        .semantics(mergeDescendants = false, properties = ErrorBoxSemantics)
    val style = InfoSheetLocals.flag.current.body
    val color = InfoSheetLocals.viewModelFactory.current.placeholderColor()
    Text(
        text,
        modifier,
        color,
        style = style,
    )
}
