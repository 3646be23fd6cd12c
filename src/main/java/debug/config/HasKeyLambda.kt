package debug.config

import androidx.compose.foundation.lazy.LazyListState

/**
 * Returns true if the item with the specified key is the first visible item.
 */
internal class HasKeyLambda(
    private val lazyListState: LazyListState,
    private val key: String,
) : () -> Boolean {
    /**
     * True only when the key sits at index 0; a missing key gives -1, so false.
     */
    override fun invoke(): Boolean =
        lazyListState.layoutInfo.visibleItemsInfo.indexOfFirst { it.key == key } == 0
}
