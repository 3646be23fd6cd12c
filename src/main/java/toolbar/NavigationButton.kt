/*
 * Wraps BackIcon in an IconButton that invokes onBack on click, passing navigationIcon and
 * titleRes straight through to BackIcon; TopBarContent uses this as the toolbar's navigation slot.
 */
package toolbar

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * The back button.
 * Null back action doesn't draw the button.
 */
@Composable
fun NavigationButton(
    onBack: (() -> Unit)?,
    navigationIcon: Painter,
    titleRes: Int,
) {
    if (onBack != null) {
        IconButton(
            onClick = { onBack() },
            content = {
                BackIcon(navigationIcon = navigationIcon, titleRes = titleRes)
            },
        )
    }
}
