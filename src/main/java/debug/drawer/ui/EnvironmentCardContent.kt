/*
 * Draws one selectable row inside an EnvironmentCard: a radio button showing the enabled flag,
 * followed by a URL text label.
 */
package debug.drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals

@Composable
internal fun EnvironmentCardContent(
    enabled: Boolean,
    onClick: () -> Unit
) {
    EnvironmentCard {
        // Row is fixed at 56dp tall, with both children centred vertically.
        Row(
            modifier = Modifier.height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping forwards to onClick; the wrapper is remembered per onClick, so it is
            // recreated only when the callback changes. Its colours come from checkedThumbColor()
            // on the current viewModelFactory local.
            RadioButton(
                selected = enabled,
                onClick = remember(onClick) { { onClick() } },
                modifier = Modifier.padding(4.dp),
                colors =
                radioButtonColors(InfoSheetLocals.viewModelFactory.current.checkedThumbColor())
            )
            Text(
                text = "https://app.example",
                modifier = Modifier.fillMaxWidth(0.9f).padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
                style = InfoSheetLocals.flag.current.detail,
            )
        }
    }
}
