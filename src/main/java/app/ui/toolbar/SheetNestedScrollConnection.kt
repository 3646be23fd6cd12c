@file:OptIn(ExperimentalMaterialApi::class)

package app.ui.toolbar

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Shares the scrolling of the sheet content with the sheet: an upward drag first moves the sheet
 * up to its shown position, and a downward drag the content no longer takes (it is at its top)
 * drags the sheet down; an upward fling while the sheet is between its positions settles the sheet
 * before the content can take it, and a fling the content leaves over at its top settles the sheet.
 */
internal class SheetNestedScrollConnection(
  private val state: SheetState,
  private val scrollState: ScrollState
) : NestedScrollConnection {

  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    val delta = available.y
    return if (delta < 0 && source == NestedScrollSource.Drag) {
      Offset(0f, state.performDrag(delta))
    } else {
      Offset.Zero
    }
  }

  override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
    if (source == NestedScrollSource.Drag) {
      Offset(0f, state.performDrag(available.y))
    } else {
      Offset.Zero
    }

  override suspend fun onPreFling(available: Velocity): Velocity =
    if (available.y < 0 && state.progress.fraction < 1f) {
      state.performFling(available.y)
      available
    } else {
      Velocity.Zero
    }

  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    // A fling that ends inside the content leaves the sheet where it is
    if (scrollState.value != 0) {
      return Velocity.Zero
    }
    state.performFling(available.y)
    return available
  }
}
