/*
 * A column with the title and, only when a subtitle is given, a second text in the body style. The
 * caller's modifier applies to the column. The 8dp gap is padding on the subtitle itself, so a
 * null subtitle leaves no space below the title.
 */
package header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The title of a section, with an optional subtitle in secondary text 8dp below it.
 */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    Column(modifier = modifier) {
        Text(text = title, style = AppTheme.typography.title, color = AppTheme.colors.text)
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 8.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
