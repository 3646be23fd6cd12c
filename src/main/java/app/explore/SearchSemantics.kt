/*
 * Labels a semantics node "Search" with the Button role; as a receiver function it can serve as a
 * semantics block.
 */
package app.explore

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

object SearchSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Search"
        semantics.role = Role.Button
    }
}
