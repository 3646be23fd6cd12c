package app.ui.toolbar

import k0.j5_2
import k0.m5_2

class SheetState(initiallyVisible: Boolean) :
  m5_2<Boolean>(
    initiallyVisible,
    v.k_2.c(
      stiffness =
        800f,
    ),
    j5_2.h,
  ) {
  val isOpen: Boolean
    get() = d()

  /**
   * Suspends while the state moves to false.
   */
  suspend fun hide() {
    b(false)
  }
}
