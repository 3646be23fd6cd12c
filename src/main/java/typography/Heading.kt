/*
 * Wraps content in a Box whose semantics mark it as a heading.
 */
package typography

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/**
 * Marks [content] as a heading, so accessibility services can move between headings.
 */
@Composable
fun Heading(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // mergeDescendants joins the children into one semantics node, so the heading is announced as
    // a single unit.
    Box(modifier = modifier.semantics(mergeDescendants = true) { heading() }) {
        content()
    }
}
