package app.ui.toolbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import z1.c0_2

/** Semantics block that offers a dismiss action while the sheet is open. */
class DismissSemantics(private val scope: CoroutineScope, private val sheetState: SheetState) :
  (c0_2) -> Unit {
  override operator fun invoke(s: c0_2) {
    // The dismiss action is only offered while the sheet is open, so a closed sheet exposes no
    // dismiss action.
    if (sheetState.isOpen) {
      z1.y_2.a(s) {
        scope.launch { sheetState.hide() }
        true
      }
    }
  }
}
