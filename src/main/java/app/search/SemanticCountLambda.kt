/*
 * Publishes the current value of a count state as the itemCount semantics property, so that
 * property tracks the state's value whenever semantics are computed.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.functions.Function1

class SemanticCountLambda(val `$count`: MutableState<Int>) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(CountState) {
            // CountState is brought into scope by with, which makes the itemCount setter on the
            // receiver available here.
            receiver.itemCount = `$count`.value
        }
    }
}
