/*
 * Wraps optional slot content in a top-aligned box with 20dp top padding and 32dp minimum height,
 * merging its descendants' semantics into one accessibility node.
 */
package app.ui.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
private fun AnimatedVisibilityContent(content: @Composable (() -> Unit)?) {
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .heightIn(min = 32.dp)
            .semantics(mergeDescendants = true) {},
        contentAlignment = Alignment.TopStart
    ) {
        // Null content still yields the empty padded box.
        content?.invoke()
    }
}
