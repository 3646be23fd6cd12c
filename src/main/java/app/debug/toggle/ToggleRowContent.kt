package app.debug.toggle

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import nz.alrevia.app.R

/**
 * Row content for a switch: the whole row toggles when enabled, and its semantics carry the switch
 * state and an on/off action label.
 */
class ToggleRowContent(
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changedBits: Int,
    private val checked: Boolean,
    private val modifier: Modifier,
    private val title: String,
    private val description: String,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Rebuilt only when enabled or the callback changes, so downstream remember keys stay
        // stable across recompositions.
        val onCheckedChangeWithLock =
            androidx.compose.runtime
                .remember(enabled, onCheckedChange) {
                    ConditionalCheckedChange(onCheckedChange, enabled)
                }

        // The label names the action a tap would take, so it is the opposite of the current state:
        // "turn off" while checked.
        val actionLabel =
            stringResource(
                if (checked) R.string.turn_off else R.string.turn_on,
            )
        // Keyed on checked and the label so the accessibility state updates whenever the switch
        // flips.
        val switchSemantics =
            androidx.compose.runtime
                .remember(checked, actionLabel, onCheckedChangeWithLock) {
                    SwitchSemantics(actionLabel, onCheckedChangeWithLock, checked)
                }
        val rowModifier =
            modifier
                .semantics(mergeDescendants = false, properties = switchSemantics)
                .then(
                    if (enabled) {
                        Modifier.clickable(
                            onClick =
                                androidx.compose.runtime
                                    .remember(onCheckedChangeWithLock, checked) {
                                        ToggleUnitAction(onCheckedChangeWithLock, checked)
                                    },
                        )
                    } else {
                        Modifier
                    },
                )
        val state = androidx.compose.runtime.remember { t2.b0_2() }
        val scope = androidx.compose.runtime.remember { t2.q_2() }
        val isBottomSheet =
            androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        // Returns the measure policy and pressed state used by the layout below; all three
        // remembered inputs must stay the same instances across recompositions.
        val (stateChanged, isPressed) = bq.n_2.l(scope, isBottomSheet, state, composer)
        MultiMeasureLayout(
            modifier =
                rowModifier.semantics(
                    mergeDescendants = false,
                    properties = SemanticsStateApplier(state),
                ),
            content =
                ToggleLayout(
                    scope,
                    isPressed,
                    title,
                    changedBits,
                    description,
                    checked,
                    onCheckedChangeWithLock,
                    enabled,
                ),
            measurePolicy = stateChanged,
        )
    }
}
