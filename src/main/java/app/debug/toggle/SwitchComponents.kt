/*
 * Compose switches coloured from ColorTokens states 1 to 4, each wrapped in InfoSheetContentHost.
 * Switch works out a state code from checked and enabled, takes that state's ripple for a
 * ColoredContainer, and colours the Material switch through defaultSwitchColors.
 * defaultSwitchColors maps each Material switch colour slot to the matching token state.
 * LabeledSwitch builds a ConstraintLayout row that owns the semantics and the tap-to-toggle
 * behaviour, and hands the label, supporting text, switch and divider to ToggleLayout.
 */
package app.debug.toggle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.container.ColoredContainer
import app.infosheet.ui.InfoSheetContentHost
import theme.ColorTokens
import androidx.compose.material3.Switch as MaterialSwitch

/**
 * Reusable switch wired to tokenized SwitchColors for both bare and labeled variants.
 */
object SwitchComponents {

    @Composable
    fun Switch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        InfoSheetContentHost {
            // Token state: 1 checked/enabled, 2 checked/disabled, 3 unchecked/enabled, 4 unchecked/disabled
            val state = if (checked) {
                if (enabled) 1 else 2
            } else {
                if (enabled) 3 else 4
            }
            // Only the ripple from this state's tokens is used here, because defaultSwitchColors
            // already covers all four states; for example, checked=false and enabled=true gives
            // state 3, so the ripple comes from ColorTokens.get(3).
            val tokens = ColorTokens.get(state)
            ColoredContainer(tokens.ripple) {
                MaterialSwitch(
                    colors = defaultSwitchColors(),
                    modifier = modifier.size(52.dp, 32.dp),
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    enabled = enabled,
                )
            }
        }
    }

    @Composable
    fun LabeledSwitch(
        label: String,
        checked: Boolean,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        supportingText: String? = null,
        onClick: (Boolean) -> Unit,
    ) {
        InfoSheetContentHost {
            // The semantics block gives the whole row one Switch role, on/off state and labelled
            // click action, and clickable lets a tap anywhere on the row toggle the value;
            // ToggleLayout clears the inner switch's semantics, so assistive tools see a single
            // switch.
            ConstraintLayout(
                modifier = modifier
                    .semantics(properties = SwitchSemantics(checked, label, onClick))
                    .clickable(enabled = enabled, onClick = ToggleUnitAction(onClick, checked)),
            ) {
                // The inner switch's callback is wrapped in ConditionalCheckedChange so a disabled
                // row ignores switch changes, and the row's clickable is also turned off by
                // enabled=false.
                ToggleLayout(
                    constraintScope = this,
                    label = label,
                    supportingText = supportingText,
                    checked = checked,
                    onCheckedChange = ConditionalCheckedChange(enabled, onClick),
                    enabled = enabled,
                ).invoke()
            }
        }
    }

    @Composable
    fun defaultSwitchColors(): SwitchColors {
        // The state codes map as 1 checked, 3 unchecked, 2 disabled checked and 4 disabled
        // unchecked; only unchecked and disabled unchecked set a border colour here, so the other
        // border slots keep SwitchDefaults' theme values.
        return SwitchDefaults.colors(
            checkedThumbColor = ColorTokens.get(1).thumb,
            checkedTrackColor = ColorTokens.get(1).track,
            uncheckedThumbColor = ColorTokens.get(3).thumb,
            uncheckedTrackColor = ColorTokens.get(3).track,
            uncheckedBorderColor = ColorTokens.get(3).trackOutline,
            disabledCheckedTrackColor = ColorTokens.get(2).track,
            disabledCheckedThumbColor = ColorTokens.get(2).thumb,
            disabledUncheckedTrackColor = ColorTokens.get(4).track,
            disabledUncheckedThumbColor = ColorTokens.get(4).thumb,
            disabledUncheckedBorderColor = ColorTokens.get(4).trackOutline
        )
    }
}
