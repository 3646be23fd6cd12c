package app.ui.toolbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss

/** Semantics block that offers a dismiss action while the sheet is open. */
class DismissSemantics(private val scope: CoroutineScope, private val sheetState: SheetState) :
  (SemanticsPropertyReceiver) -> Unit {
  override operator fun invoke(s: SemanticsPropertyReceiver) {
    // The dismiss action is only offered while the sheet is open, so a closed sheet exposes no
    // dismiss action.
    if (sheetState.isOpen) {
      s.dismiss {
        scope.launch { sheetState.hide() }
        true
      }
    }
  }
}
