/*
 * Suspends until the sheet state reports that it has settled, then sets the visible flag to true.
 */
package app.ui.sheethost

import app.ui.toolbar.SheetState

internal suspend fun SheetVisibilityEffect(
    sheetState: SheetState,
    visibleState: androidx.compose.runtime.MutableState<Boolean>,
) {
    sheetState.awaitSettled()
    visibleState.value = true
}
