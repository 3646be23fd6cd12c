/*
 * A semantics lambda object whose invoke leaves the receiver's properties unchanged.
 */
package app.ui.textfield

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemantics :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
