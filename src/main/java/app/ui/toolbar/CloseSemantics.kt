/*
 * Labels the close control for accessibility and maps an accessibility click to the dismiss
 * callback.
 */
package app.ui.toolbar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

/** Accessibility semantics for the dismiss control. */
class CloseSemantics(private val onDismiss: () -> Unit) : (SemanticsPropertyReceiver) -> Unit {
  override operator fun invoke(s: SemanticsPropertyReceiver) {
    s.contentDescription = "Close sheet"
    // Returning true reports the click as handled to the accessibility service.
    s.onClick(null) {
      onDismiss()
      true
    }
  }
}
