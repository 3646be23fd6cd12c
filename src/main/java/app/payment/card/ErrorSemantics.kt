/*
 * Marks a semantics node as a heading for accessibility services.
 */
package app.payment.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal val ErrorSemantics: (SemanticsPropertyReceiver) -> Unit = {
    it.heading()
}
