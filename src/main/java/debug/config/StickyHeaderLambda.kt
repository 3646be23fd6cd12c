/*
 * Draws a section's sticky header, which is the title on a uncheckedThumbColor background above a
 * divider that fades in while the header is the first visible item. The stuck status is derived
 * from the LazyListState and animated into an alpha that the divider's graphics layer reads.
 */
package debug.config

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.compose.TitleText
import app.infosheet.ui.InfoSheetLocals

/**
 * Creates a sticky header with a title.
 */
internal class StickyHeaderLambda(
    private val lazyListState: LazyListState,
    private val title: String,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // derivedStateOf re-evaluates as the list scrolls but triggers recomposition only when the
        // true or false result changes; it is remembered without keys, so it keeps the first
        // composition's list state and title.
        val stuck by remember {
            derivedStateOf(HasKeyLambda(lazyListState, title))
        }
        val alpha = animateFloatAsState(if (stuck) 1f else 0f)
        val colors = InfoSheetLocals.viewModelFactory.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.uncheckedThumbColor())
                .padding(top = 8.dp),
        ) {
            TitleText(
                title = title,
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(remember(alpha) { GraphicsLayerAlphaLambda(alpha) })
                    .padding(top = 4.dp),
            )
        }
    }
}
