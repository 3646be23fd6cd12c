package app.debug.tools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ActionItem

class DebugToolItemContent(
    private val tools: List<ActionItem>,
) {
    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        itemIndex: Int,
    ) {
        // Index comes from the lazy list, whose count equals tools.size, so it is always in range.
        val item = tools[itemIndex]
        Column(modifier = Modifier.padding(16.dp)) {
            // Column scope is handed to the item, so each tool lays itself out vertically inside
            // the 16dp padding.
            with(item) { render() }
        }
    }
}
