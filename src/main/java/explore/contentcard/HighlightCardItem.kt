/*
 * Renders the carousel item at a given index in a lazy list, sized to 60% of the parent's width.
 */
package explore.contentcard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HighlightCardItem(
    val items: List<CarouselCardItem>,
    val content: (url: String?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        CarouselItem(items[index], content, with(scope) { Modifier.fillParentMaxWidth(fraction = 0.6f) })
    }
}
