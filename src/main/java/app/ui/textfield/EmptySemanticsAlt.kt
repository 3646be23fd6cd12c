/*
 * Semantics block that sets no properties, so applying it adds nothing.
 */
package app.ui.textfield

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsAlt :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
