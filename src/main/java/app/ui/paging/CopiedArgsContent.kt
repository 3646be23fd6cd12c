/*
 * Composable that spreads an argument array into ContentWithArgs after the title and subtitle.
 */
package app.ui.paging

import androidx.compose.runtime.Composable
import app.ui.content.ContentWithArgs

@Suppress("unused")
@Composable
fun CopiedArgsContent(
    title: String,
    subtitle: String,
    args: Array<Any?>,
) {
    ContentWithArgs(title, subtitle, *args)
}
