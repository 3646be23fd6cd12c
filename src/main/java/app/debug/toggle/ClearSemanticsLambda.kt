/*
 * Semantics block that sets nothing, so clearAndSetSemantics leaves the inner switch without
 * semantics.
 */
package app.debug.toggle

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
        override fun invoke(receiver: SemanticsPropertyReceiver) { /* no-op */ }
    }
