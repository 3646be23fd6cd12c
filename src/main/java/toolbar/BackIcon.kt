/*
 * Draws the navigation painter as an icon whose content description is read from string resource
 * titleRes and whose tint comes from checkedThumbColor() of
 * InfoSheetLocals.viewModelFactory.current.
 */
package toolbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import app.infosheet.ui.InfoSheetLocals

@Composable
fun BackIcon(
    navigationIcon: Painter,
    titleRes: Int,
) {
    Icon(
        painter = navigationIcon,
        contentDescription = stringResource(titleRes),
        tint = InfoSheetLocals.viewModelFactory.current.checkedThumbColor(),
    )
}
