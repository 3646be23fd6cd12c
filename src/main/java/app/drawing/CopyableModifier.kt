/*
 * Defines a composed autofill modifier. It creates an AutofillNode for the given types, adds it to
 * the autofill tree, records the node's bounds in root coordinates on placement, and requests or
 * cancels autofill as focus is gained or lost.
 */
package app.drawing

import android.annotation.SuppressLint
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * Registers this element for autofill with the given types and passes filled values to [onFill].
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.autofill(text: Array<AutofillType>, onFill: (String) -> Unit): Modifier = composed {
    // The node holds onFill, so values that autofill supplies reach the caller.
    val state = AutofillNode(text.toList(), onFill = onFill)
    val registry = LocalAutofillTree.current
    registry += state
    val callback = LocalAutofill.current
    onPlaced(OnPlacedSetter(state))
        .onFocusChanged(FocusChangedHandler(state, callback))
}
