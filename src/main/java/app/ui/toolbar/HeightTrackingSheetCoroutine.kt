package app.ui.toolbar

/**
 * Coroutine launched by LaunchHeightTracking
 * to hide the sheet
 */
internal class HeightTrackingSheetCoroutine(private val sheetState: SheetState) {

  /**
   * Hides the sheet
   */
  suspend fun run() {
    sheetState.hide()
  }
}
