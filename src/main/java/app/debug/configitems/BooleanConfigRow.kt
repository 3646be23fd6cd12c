/*
 * Draws one debug row for a Boolean config entry, with the title and description on the left and a
 * switch on the right. The displayed state comes from the value of the wrapper returned by
 * rememberConfigItem. Both a tap on the row and the switch write back through that wrapper's
 * setValue. A red title marks an entry that is overridden.
 */
package app.debug.configitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import config.ConfigKeyed
import androidx.compose.material.SwitchDefaults

@Composable
fun BooleanConfigRow(
    item: ConfigKeyed<Boolean>,
    overridden: Boolean,
) {
    val configItem = rememberConfigItem(item)
    val isChecked = configItem.value

    // Tapping anywhere in the row writes the negation of the value read in this composition, so a
    // tap while true writes false. The switch's own toggle goes through onCheckedChange instead.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { configItem.setValue(!isChecked) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Leaves room on the right for the switch.
        Column(
            modifier = Modifier.padding(end = 72.dp)
        ) {
            // The title turns red when the entry is overridden; otherwise it uses the factory's
            // enabledThumbColor.
            Text(
                text = configItem.title,
                color =
                    if (overridden) {
                        Color.Red
                    } else {
                        InfoSheetLocals.viewModelFactory.current.enabledThumbColor()
                    },
                style = InfoSheetLocals.flag.current.title,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = configItem.description,
                color = InfoSheetLocals.viewModelFactory.current.labelColor(),
                style = InfoSheetLocals.flag.current.detail,
            )
        }

        // The switch is pinned to the centre right, inside the 72dp the text column leaves free,
        // with its own 8dp end inset.
        Switch(
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
            checked = isChecked,
            colors = SwitchDefaults.colors(checkedThumbColor = InfoSheetLocals.viewModelFactory.current.checkedThumbColor()),
            onCheckedChange = { configItem.setValue(it) },
        )
    }
}
