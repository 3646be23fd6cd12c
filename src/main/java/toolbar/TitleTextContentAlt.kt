package toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The title of the toolbar
 * @param title to display
 */
@Composable
fun TitleTextContentAlt(title: String) {
    // Same single-line title as TitleTextContent.
    Text(
        text = title,
        maxLines = 1,
    )
}
