/*
 * Supplies a reusable lazy-list item that draws a one-dp-tall horizontal divider between list
 * entries.
 */
package debug.drawer.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider

val DividerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(Modifier.height(1.dp))
}
