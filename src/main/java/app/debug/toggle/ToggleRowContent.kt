/*
 * Draws one toggle row whose whole surface acts as the switch. First it builds a checked-change
 * callback that is wrapped in ConditionalCheckedChange together with enabled. That one callback
 * then feeds the accessibility semantics, the row's click action and the ToggleLayout drawn inside
 * a ConstraintLayout. A disabled row gets no click modifier.
 */
package app.debug.toggle

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import nz.alrevia.app.R

class ToggleRowContent(
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
    private val modifier: Modifier,
    private val title: String,
    private val description: String,
) {
    @Composable
    operator fun invoke() {
        // The wrapper is remembered on enabled and onCheckedChange, so a change to either makes a
        // new wrapper. Because the wrapper is a key below, that also rebuilds the semantics and
        // the click action.
        val onCheckedChangeWithLock =
            androidx.compose.runtime
                .remember(enabled, onCheckedChange) {
                    ConditionalCheckedChange(enabled, onCheckedChange)
                }

        // The label names what a tap would do: turn off when checked is true, turn on otherwise.
        val actionLabel =
            stringResource(
                if (checked) R.string.turn_off else R.string.turn_on,
            )
        // checked and the label are keys, so the semantics are rebuilt after every toggle and
        // always describe the current state.
        val switchSemantics =
            androidx.compose.runtime
                .remember(checked, actionLabel, onCheckedChangeWithLock) {
                    SwitchSemantics(checked, actionLabel, onCheckedChangeWithLock)
                }
        // mergeDescendants = false keeps the children's own semantics separate from the row's.
        val rowModifier =
            modifier
                .semantics(mergeDescendants = false, properties = switchSemantics)
                .then(
                    if (enabled) {
                        // The action holds the checked value it was built with. Because checked is
                        // a key, a toggle replaces it with an action that holds the new value.
                        Modifier.clickable(
                            onClick =
                                androidx.compose.runtime
                                    .remember(onCheckedChangeWithLock, checked) {
                                        ToggleUnitAction(onCheckedChangeWithLock, checked)
                                    },
                        )
                    } else {
                        // A plain Modifier adds nothing, so taps on a disabled row reach no
                        // row-level handler.
                        Modifier
                    },
                )
        // The switch, title and description are laid out in one constraint layout.
        ConstraintLayout(modifier = rowModifier) {
            // ToggleLayout gets the ConstraintLayout scope so it can place its children there, and
            // its switch uses the same wrapped callback as the row.
            ToggleLayout(
                constraintScope = this,
                label = title,
                supportingText = description,
                checked = checked,
                onCheckedChange = onCheckedChangeWithLock,
                enabled = enabled,
            ).invoke()
        }
    }
}
