/*
 * A no-op semantics receiver function; invoking it changes no node properties.
 */
package app.ui.textfield

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsCopy :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
