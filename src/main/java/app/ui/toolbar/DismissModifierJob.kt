package app.ui.toolbar

import p1.g0_2
import x.e1_2

/** Pointer input that dismisses the sheet when the scrim is tapped. */
class DismissModifierJob(private val onDismiss: () -> Unit) {
  suspend operator fun invoke(scope: g0_2) {
    // Any tap on the scrim calls onDismiss directly.
    e1_2.d(scope, null, null) { onDismiss() }
  }
}
