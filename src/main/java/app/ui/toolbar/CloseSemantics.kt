package app.ui.toolbar

import z1.c0_2

/** Accessibility semantics for the dismiss control. */
class CloseSemantics(private val onDismiss: () -> Unit) : (c0_2) -> Unit {
  override operator fun invoke(s: c0_2) {
    z1.y_2.d(s, "Close sheet")
    // The lambda returns true after dismissing.
    z1.y_2.c(s, null) {
      onDismiss()
      true
    }
  }
}
