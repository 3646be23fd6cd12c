/*
 * Writes each selected text into the given Compose state, replacing its previous value.
 */
package app.explore

import androidx.compose.runtime.MutableState

private class TextValueUpdater(private val state: MutableState<String>) : (String) -> Unit {
  override fun invoke(selectedText: String) {
    state.value = selectedText
  }
}
