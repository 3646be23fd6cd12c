/*
 * Focus listener for an autofill node. Once the node has bounds, gaining focus requests autofill
 * for it and losing focus cancels it. Nothing happens while the bounds are unset or no Autofill is
 * available.
 */
package app.drawing

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState

@OptIn(ExperimentalComposeUiApi::class)
class FocusChangedHandler(private val state: AutofillNode, private val callback: Autofill?): (FocusState) -> Unit {
    override fun invoke(event: FocusState) {
        val value = state.boundingBox
        if (value != null) {
            callback?.let {
                if (event.isFocused) {
                    it.requestAutofillForNode(state)
                } else it.cancelAutofillForNode(state)
            }
        }
    }
}
