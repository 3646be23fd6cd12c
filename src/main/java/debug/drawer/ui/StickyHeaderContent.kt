/*
 * Draws a sticky group header for a lazy list: the group title on a colour taken from the local
 * factory, then a divider that fades in once the first visible item is no longer this group's.
 */
package debug.drawer.ui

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
import app.compose.TitleText as GroupHeaderText
import app.infosheet.ui.InfoSheetLocals.viewModelFactory as LocalViewModelFactory

@Composable
fun LazyItemScope.StickyHeaderContent(
    listState: LazyListState,
    group: String,
) {
  // derivedStateOf makes scrolling recompose only when the boolean flips; with no visible items,
  // null differs from group, so the divider shows.
  val showDivider by remember {
    derivedStateOf {
      // true once this group's header is no longer the first visible item
      listState.layoutInfo.visibleItemsInfo.firstOrNull()?.key != group
    }
  }
  val alpha by animateFloatAsState(if (showDivider) 1f else 0f)

  val header = LocalViewModelFactory.current

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(header.uncheckedThumbColor())
      .padding(top = 8.dp)
  ) {
    GroupHeaderText(group)

    // Only the divider's alpha changes, so it keeps its space and the header height never jumps.
    HorizontalDivider(
      modifier = Modifier
        .fillMaxWidth()
        .graphicsLayer { this.alpha = alpha }
        .padding(top = 4.dp)
    )
  }
}
