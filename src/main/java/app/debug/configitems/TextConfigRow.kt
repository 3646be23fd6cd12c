/*
 * Edits a String config item through ConfigTextField without local state. Each keystroke is
 * written straight to the item via setValue, and the field shows the wrapper's value.
 */
package app.debug.configitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import config.ConfigKeyed

@Composable
fun TextConfigRow(
    item: ConfigKeyed<String>,
    overridden: Boolean,
) {
    val configItem = rememberConfigItem(item)
    val value = configItem.value

    ConfigTextField(
        title = configItem.title,
        description = configItem.description,
        value = value,
        overridden = overridden,
        onValueChange = { configItem.setValue(it) },
        keyboardType = KeyboardType.Text,
    )
}
