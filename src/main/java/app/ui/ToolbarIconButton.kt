/*
 * A clickable row that pairs an icon with an optional label for toolbars; the content
 * description's string resource is resolved at composition.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A toolbar button: the [icon], described by [contentDescription], followed by [text] when it is
 * not empty.
 */
@Composable
fun ToolbarIconButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: ImageVector,
    @StringRes contentDescription: Int,
) {
    // The click target includes the 4 dp padding, since clickable comes before padding in the
    // chain.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = icon, contentDescription = stringResource(contentDescription))
        // With empty text only the icon is drawn, and the content description alone names the
        // button.
        if (text.isNotEmpty()) {
            Text(text = text, modifier = Modifier.padding(start = 4.dp))
        }
    }
}
