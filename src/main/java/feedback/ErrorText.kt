/*
 * Wraps a Material Text in InfoSheetContentHost and reads the info-sheet colour and typography
 * locals inside it. The error colour is passed positionally, as Text's third parameter, which is
 * its color.
 */
package feedback

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetContentHost
import app.infosheet.ui.InfoSheetLocals

/**
 * The message under a field or a choice that failed: detail-sized text in the theme's error colour.
 */
@Composable
fun ErrorText(
    text: String,
    modifier: Modifier = Modifier,
) {
    InfoSheetContentHost {
        Text(
            text,
            modifier,
            InfoSheetLocals.colors.current.errorColor(),
            style = InfoSheetLocals.typography.current.detail,
        )
    }
}
