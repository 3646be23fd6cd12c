/*
 * Draws a Material switch in the theme's colours instead of Material's defaults.
 */
package ui.button

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors

/**
 * On/off switch in the app's colours: the track takes the enabled track colour when on.
 */
@Composable
fun Toggle(
    checked: Boolean = false,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    val colors = LocalAppColors.current
    // Both track alphas are set to 1, so the track shows its full colour instead of Material's
    // dimmed track. The disabled colours are still derived by SwitchDefaults from the colours
    // given here.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colors.onAccent,
            checkedTrackColor = colors.enabledTrackColor,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = colors.onAccent,
            uncheckedTrackColor = colors.neutralLight,
            uncheckedTrackAlpha = 1f,
        ),
    )
}
