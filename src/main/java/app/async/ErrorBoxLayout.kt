/*
 * Draws a full-width rounded error row that holds a warning icon followed by the caller's content,
 * with colours read from InfoSheetLocals.viewModelFactory.
 */
package app.async

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import nz.alrevia.app.R

@Composable
fun ErrorBoxLayout(

    modifier: Modifier,

    content: @Composable RowScope.() -> Unit,

) {
    val colors = InfoSheetLocals.viewModelFactory.current
    // Background uses the sheet's error colour with a corner radius of 6.
    val backgroundModifier = modifier
        .fillMaxWidth()
        .background(colors.errorPinkColor(), RoundedCornerShape(6.dp))
    Row(backgroundModifier) {
        val iconPadding = 12.dp
        // There is no end padding here because ErrorBoxContent adds an 8dp start padding to its
        // text.
        val iconModifier = Modifier.padding(iconPadding, iconPadding, 0.dp, iconPadding)
        Icon(
            painterResource(R.drawable.ic_error_warning),
            stringResource(R.string.content_description_attention),
            iconModifier,
            colors.placeholderColor(),
        )
        // The content runs in RowScope after the icon, so it can use alignByBaseline.
        content()
    }
}
