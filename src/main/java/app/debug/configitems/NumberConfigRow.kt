/*
 * Edits a numeric config item through ConfigTextField. The typed text is held in local state, and
 * a parsed value is written back after each change.
 */
package app.debug.configitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import config.ReadableConfigItem as TypedConfigItem

@Composable
fun NumberConfigRow(
    item: TypedConfigItem<Number>,
    overridden: Boolean,
) {
    val configItem = rememberConfigItem(item)
    // The text state is keyed on overridden. It resets to the item's current flow value whenever
    // the override status flips, and otherwise keeps the typed text across recompositions.
    var text by remember(overridden) { mutableStateOf(item.flow.value.toString()) }

    ConfigTextField(
        title = configItem.title,
        description = configItem.description,
        value = text,
        overridden = overridden,
        onValueChange = { text = it },
        keyboardType = KeyboardType.Number,
    )

    // Runs after each text change. It does nothing when the text already matches the stored
    // value's string, so the first composition writes nothing.
    LaunchedEffect(text) {
        if (text != item.flow.value.toString()) {
            // Sanitize the typed text before parsing; unparsable input falls back to zero.
            when (item.type) {
                // For example, "12.7" becomes "12" and then 12, and "-5" loses its sign and
                // becomes 5. Empty text, or "99999999999" (which is too large for Int), becomes 0.
                Int::class.javaObjectType ->
                    configItem.setValue(
                        text.substringBefore('.').filter { it.isDigit() }.toIntOrNull() ?: 0,
                    )

                Long::class.javaObjectType ->
                    configItem.setValue(
                        text.substringBefore('.').filter { it.isDigit() }.toLongOrNull() ?: 0L,
                    )

                // Digits and dots are kept, so "1.5" becomes 1.5f. "1.2.3" fails to parse and
                // becomes 0f, and any minus sign is dropped.
                Float::class.javaObjectType ->
                    configItem.setValue(
                        text.filter { it.isDigit() || it == '.' }.toFloatOrNull() ?: 0f,
                    )

                Double::class.javaObjectType ->
                    configItem.setValue(
                        text.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0,
                    )
            }
        }
    }
}
