/*
 * Callable wrapper that draws one labeled switch from fixed constructor values. It holds no state
 * of its own, so checked changes only when the caller builds it with a new value.
 */
package app.debug.toggle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class EnvironmentFieldContent(
    private val modifier: Modifier,
    private val label: String,
    private val value: String,
    private val onValueChange: (Boolean) -> Unit,
    private val checked: Boolean,
    private val enabled: Boolean,
) {
    /**
     * onValueChange is passed as the switch's onClick, so it receives the Boolean that the switch
     * reports.
     */
    @Composable
    operator fun invoke() {
        // The value is shown as the switch's supporting text.
        SwitchComponents.LabeledSwitch(
            label = label,
            checked = checked,
            modifier = modifier,
            enabled = enabled,
            supportingText = value,
            onClick = onValueChange,
        )
    }
}
