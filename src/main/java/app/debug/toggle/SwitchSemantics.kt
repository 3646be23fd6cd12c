/*
 * Accessibility semantics for a labelled toggle row: it reports the Switch role and an On or Off
 * state from the captured checked value, and its labelled click action passes the inverted value
 * to the callback and returns true to mark the action as handled.
 */
package app.debug.toggle

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

internal class SwitchSemantics(
        private val checked: Boolean,
        private val label: String,
        private val onCheckedChange: (Boolean) -> Unit,
    ) : (SemanticsPropertyReceiver) -> Unit {
        override fun invoke(receiver: SemanticsPropertyReceiver) {
            receiver.role = Role.Switch
            receiver.toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
            receiver.onClick(label = label) { onCheckedChange(!checked); true }
        }
    }
