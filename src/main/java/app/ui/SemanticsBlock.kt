package app.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/** Semantics applied to the button container. */
internal object SemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Gives the role Button (role value 0) to the node this block is applied to.
     */
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.role = Role.Button
    }
}
