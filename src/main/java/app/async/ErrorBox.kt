/*
 * Wraps content in the info sheet's content host and lays it out as an error row; ErrorBoxText
 * builds that row around a single message.
 */
package app.async

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetContentHost

@Composable
fun ErrorBox(

    modifier: Modifier = Modifier,

    body: @Composable RowScope.() -> Unit,

) {
    InfoSheetContentHost {
        ErrorBoxLayout(modifier, body)
    }
}

@Composable
fun ErrorBoxText(

    text: String,

    modifier: Modifier = Modifier,

) {
    InfoSheetContentHost {
        // ErrorBox opens its own content host inside this one.
        ErrorBox(modifier) {
            ErrorBoxContent(text)
        }
    }
}
