/*
 * Composable that shows ContentWithArgs with a title and subtitle but no extra arguments.
 */
package app.ui.paging

import androidx.compose.runtime.Composable
import app.ui.content.ContentWithArgs

@Composable
fun LabelledContent(
    title: String,
    subtitle: String,
) {
    ContentWithArgs(title, subtitle)
}
