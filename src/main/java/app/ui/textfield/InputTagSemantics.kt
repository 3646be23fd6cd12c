/*
 * Semantics block that sets the test tag to the tag prefixed with inputFor, so Name gives
 * inputForName.
 */
package app.ui.textfield

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal class InputTagSemantics(val tag: String) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "inputFor$tag"
    }
}
