package app.ui.toolbar

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input that dismisses the sheet when the scrim is tapped. */
class DismissModifierJob(private val onDismiss: () -> Unit) {
  suspend operator fun invoke(scope: PointerInputScope) {
    // Any tap on the scrim calls onDismiss directly.
    scope.detectTapGestures { onDismiss() }
  }
}
