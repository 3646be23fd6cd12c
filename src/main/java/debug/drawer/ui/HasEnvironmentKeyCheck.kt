/*
 * Answers whether the list's first visible item carries the given key; false when nothing is
 * visible.
 */
package debug.drawer.ui

import androidx.compose.foundation.lazy.LazyListState

private class HasEnvironmentKeyCheck(
    private val state: LazyListState,
    private val key: String,
) : () -> Boolean {
    override fun invoke(): Boolean =
        state.layoutInfo.visibleItemsInfo.firstOrNull()?.key == key
}
