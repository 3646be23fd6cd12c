/*
 * Shared layout for config rows that take typed input: a title that is red when overridden, a
 * description, and a full-width TextField. It keeps no state of its own. The caller supplies the
 * value and receives every edit through onValueChange, so the field shows only what the caller
 * passes back in.
 */
package app.debug.configitems

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals

@Composable
fun ConfigTextField(
    title: String,
    description: String,
    value: String,
    overridden: Boolean,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth()
    ) {
        // The same colour rule as the switch row applies: red when overridden, otherwise
        // enabledThumbColor.
        Text(
            text = title,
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
            text = description,
            color = InfoSheetLocals.viewModelFactory.current.labelColor(),
            style = InfoSheetLocals.flag.current.detail,
        )
        // KeyboardOptions only chooses which soft keyboard opens. It does not stop other
        // characters from reaching onValueChange, so any filtering belongs to the caller.
        TextField(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            value = value,
            onValueChange = onValueChange,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        )
    }
}
