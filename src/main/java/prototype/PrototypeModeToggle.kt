/*
 * Renders the prototype-mode switch as a labelled row in the debug list. Every write, from the
 * switch or from outside, goes through the one isEnabled property.
 */
package prototype

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.currentLocalStyle

/**
 * The debug tools' prototype-mode switch. The flag is Compose state, so the activity's derived
 * flag follows it when the switch is flipped here or turned off by the router.
 */
class PrototypeModeToggle : PrototypeMode {

    override val type = 1

    /**
     * Starts false on every new instance, and nothing here stores the value, so the mode is off
     * whenever the toggle is recreated.
     */
    override var isEnabled by mutableStateOf(false)

    @Composable
    override fun ColumnScope.render() {
        // The label's weight pushes the switch to the row's end.
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "Log out when returning from the background",
                style = currentLocalStyle().body,
            )
            // The switch shows isEnabled and writes straight back to it, so there is no separate
            // local state to keep in sync.
            Switch(checked = isEnabled, onCheckedChange = { isEnabled = it })
        }
    }
}
