package toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The title of the toolbar
 * @param title to display
 */
@Composable
fun TitleTextContent(title: String) {
    // Long titles are clipped to a single line.
    Text(
        text = title,
        maxLines = 1,
    )
}
