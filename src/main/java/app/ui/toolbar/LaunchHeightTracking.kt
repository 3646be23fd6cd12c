package app.ui.toolbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launcher for HeightTrackingSheetCoroutine
 */
internal class LaunchHeightTracking(
  private val scope: CoroutineScope,
  private val sheetState: SheetState
) : () -> Unit {

  /**
   * Hides the sheet in a coroutine of [scope]
   */
  override fun invoke() {
    // Each call starts a new coroutine; repeated taps launch repeated hide calls on the same
    // state.
    scope.launch { HeightTrackingSheetCoroutine(sheetState).run() }
  }
}
