/*
 * Swipeable sheet state over Boolean, where true is open: it animates with a spring of stiffness
 * 800, accepts every state change, and offers hide plus a wait for any running animation to end.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.ui.toolbar

import androidx.compose.animation.core.spring
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

class SheetState(initiallyVisible: Boolean) :
  SwipeableState<Boolean>(
    initiallyVisible,
    spring(
      stiffness =
        800f,
    ),
    { true },
  ) {
  val isOpen: Boolean
    get() = currentValue

  suspend fun hide() {
    animateTo(false)
  }

  /**
   * Suspends until no swipe or animation of the sheet is running.
   */
  suspend fun awaitSettled() {
    snapshotFlow { isAnimationRunning }.first { running -> !running }
  }
}
