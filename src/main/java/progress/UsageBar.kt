/*
 * Stacks a Material 3 progress bar above a row of two labels. The bar draws progress as given, so
 * callers pass a fraction such as 0.25 for a quarter used.
 */
package progress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * How much of an allowance is used: a bar filled to [progress] (0 to 1) in [color], with the used
 * amount under its start and the remaining amount under its end.
 */
@Composable
fun UsageBar(
    progress: Float,
    modifier: Modifier = Modifier,
    usedLabel: String,
    limitLabel: String,
    color: Color,
) {
    Column(modifier = modifier) {
        // The track uses the border colour, so the unused part reads as an empty groove.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth(),
            color = color,
            trackColor = AppTheme.colors.border,
        )
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(usedLabel, style = AppTheme.typography.detail)
            // The weighted spacer takes all the free width, pushing limitLabel to the right edge;
            // when the labels fill the row, it shrinks to nothing.
            Spacer(Modifier.weight(1f))
            Text(limitLabel, style = AppTheme.typography.detail)
        }
    }
}
