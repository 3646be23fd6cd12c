/*
 * Fills a lazy list with one row per debug tool, reading the tool list from the state whenever the
 * list content is built and handing each row to DebugToolItemContent.
 */
package app.debug.tools

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class DebugToolsListContent(
    private val toolsState: State<DebugToolsState>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val tools = toolsState.value.debugTools
        val itemContent = DebugToolItemContent(tools)
        // With a null key, rows are identified by position, and NullItemKey makes every row report
        // a null content type.
        lazyListScope.items(
            count = tools.size,
            itemContent = { index -> itemContent.invoke(this, index) },
            key = null,
            contentType = ItemKeyMapper(tools, NullItemKey)
        )
    }
}
