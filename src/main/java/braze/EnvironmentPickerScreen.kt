/*
 * Draws a full-size titled radio group over every Environment value, marks the selected one and
 * passes each user choice to onSelected without keeping it.
 */
package braze

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import radio.RadioGroup

@Composable
fun show(selected: Environment, onSelected: (Environment) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        RadioGroup(
            items = Environment.values().toList(),
            title = "Braze Environment",
            selected = selected,
            onSelectionChange = onSelected,
        )
    }
}
