package explore.contentcard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that applies testTag to the receiver; the tag may be null.
 */
class TestTagSemantics(
    val testTag: String?,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        z1.y_2.d(scope, testTag)
    }
}
