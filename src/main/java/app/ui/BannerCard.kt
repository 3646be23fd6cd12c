/*
 * Draws an account notice card in the app theme's colours, with an 8 dp rounded surface and border
 * framing its texts and actions. Callers such as ActionBanner pass composable lambdas that the
 * card runs in its action row.
 */
package app.ui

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * A card that tells the user of something on their account: a title, a body text and, below them,
 * a row of action buttons in the given order (none for an info-only card).
 */
@Composable
fun BannerCard(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    actions: List<@Composable () -> Unit> = emptyList(),
) {
    // One shape is shared by the background and the border, so the outline follows the filled
    // corners.
    val shape = RoundedCornerShape(8.dp)
    Column(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, shape)
            .border(1.dp, AppTheme.colors.border, shape)
            .padding(16.dp),
    ) {
        Text(title, style = AppTheme.typography.heading, color = AppTheme.colors.textPrimary)
        Spacer(modifier = Modifier.height(4.dp))
        Text(text, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        // Without actions neither the gap nor the row is drawn, so an info-only card ends at its
        // text.
        if (actions.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                // Each lambda runs in list order inside the row, placing the buttons side by side
                // from the start.
                actions.forEach { it() }
            }
        }
    }
}
