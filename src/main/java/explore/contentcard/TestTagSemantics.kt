/*
 * Semantics block that sets a test tag only when one is given, otherwise leaving semantics
 * untouched.
 */
package explore.contentcard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

class TestTagSemantics(
    val testTag: String?,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        testTag?.let { scope.testTag = it }
    }
}
