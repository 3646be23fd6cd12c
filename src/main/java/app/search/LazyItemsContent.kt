/*
 * Renders one lazy-list entry for a GroupModel as a padded card. Inside the card, a row shows the
 * group's name in bold monospace on the left and a fixed-size shadowed square on the right. One
 * instance holds the whole list and is called with a LazyItemScope and an index, so the same
 * object draws every row.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.GroupModel

internal class LazyItemsContent(
    private val items: List<GroupModel>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        it: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index falls outside 0 until items.size, so the
        // list's item count must match this list's size.
        val resultItem = items[index]
        // Cards get 16 dp side padding and 8 dp above and below, so two stacked cards end up 16 dp
        // apart.
        Card(
            modifier =
                Modifier.padding(
                    start = SearchSpacing.mediumPadding,
                    top = SearchSpacing.smallPadding,
                    end = SearchSpacing.mediumPadding,
                    bottom = SearchSpacing.smallPadding,
                ),
        ) {
            // fillParentMaxWidth needs the LazyItemScope receiver and sizes the row from the lazy
            // list's parent width; SpaceBetween pushes the text and square to opposite ends.
            Row(
                modifier =
                    with(it) { Modifier.fillParentMaxWidth() }
                        .padding(SearchSpacing.mediumPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the name take whatever width is left after the square's 107 dp
                // (75 plus 16 dp padding per side), so long names wrap rather than push the square
                // out.
                Text(
                    text = resultItem.name,
                    modifier =
                        Modifier
                            .padding(
                                start = SearchSpacing.mediumPadding,
                                end = SearchSpacing.mediumPadding,
                            )
                            .weight(1f),
                    style =
                        TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace,
                        ),
                )
                // The empty column is only a 75 dp square whose 5 dp shadow is visible, since its
                // background is transparent.
                Column(
                    modifier =
                        Modifier
                            .padding(
                                start = SearchSpacing.mediumPadding,
                                end = SearchSpacing.mediumPadding,
                            )
                            .size(75.dp)
                            .shadow(5.dp)
                            .background(Color.Transparent),
                ) {}
            }
        }
    }
}
