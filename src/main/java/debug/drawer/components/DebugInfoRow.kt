/*
 * Lays out a title and its value side by side in a padded, full-width row.
 */
package debug.drawer.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * One row of the debug information card: the title at the start, its value at the end.
 */
@Composable
fun DebugInfoRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The label style and secondary colour set titles apart from the values next to them.
        Text(
            text = title,
            style = AppTheme.typography.label,
            color = AppTheme.colors.textSecondary,
        )
        // Only the value is weighted, so the title keeps its natural width and the value takes the
        // rest. A long value wraps within that space and stays aligned to the end.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text,
            textAlign = TextAlign.End,
        )
    }
}
