/*
 * Draws a tappable two-line entry: a title above a smaller, secondary description.
 */
package debug.drawer.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * One entry of the debug drawer's menu: a title over its description; tapping the row runs
 * [onClick].
 */
@Composable
fun DeveloperToolRow(
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding in the chain, so the whole padded area, not just the text,
    // takes taps and shows the ripple.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(
            text = title,
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.text,
        )
        // The 2dp top padding separates the description from the title inside the column.
        Text(
            text = description,
            modifier = Modifier.padding(top = 2.dp),
            style = AppTheme.typography.detail,
            color = AppTheme.colors.textSecondary,
        )
    }
}
