/*
 * A composable notice box and the action type it takes. Banner lays out the title, the description
 * and the action buttons. Each BannerAction supplies one button's label and tap handler, and the
 * handler is called as given.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appDimensions
import app.theme.appTypography

/**
 * A button of a [Banner]: its label and what a tap does.
 */
data class BannerAction(val label: String, val onClick: () -> Unit)

/**
 * A highlighted box that tells the user something needs attention: a title, a description and,
 * below them, one button per action (none when [actions] is empty).
 */
@Composable
fun Banner(
    title: String,
    description: String,
    actions: List<BannerAction>,
    modifier: Modifier = Modifier,
) {
    /**
     * One shape serves both the background and the border, so the fill and the outline round at
     * the same 8dp corners.
     */
    val shape = RoundedCornerShape(8.dp)
    /**
     * The caller's modifier comes first, then full width, the fill and the border, and last the
     * 16dp padding, so the content sits inside the outline.
     */
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(appColors().highlight, shape)
            .border(appDimensions().borderWidth, appColors().border, shape)
            .padding(16.dp)
    ) {
        Text(title, style = appTypography().primary, color = appColors().textPrimary)
        // A 4dp gap separates the title from the description.
        Spacer(Modifier.height(4.dp))
        Text(description, style = appTypography().body, color = appColors().onSurface)
        // Without actions no row is added, so the box ends at the description.
        if (actions.isNotEmpty()) {
            Row {
                // The buttons sit in one row, in list order, without wrapping.
                actions.forEach { action ->
                    TextButton(onClick = action.onClick) {
                        Text(action.label, style = appTypography().button, color = appColors().link)
                    }
                }
            }
        }
    }
}
