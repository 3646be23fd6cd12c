/*
 * Lays out a generic single-choice list where the whole row is the touch target and the radio
 * button only shows the state. Selection is found by data-class equality, so both the value and
 * the item must match selectedValue. Passing null selects nothing, and two equal options in the
 * list would both show as selected.
 */
package radiobutton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import radio.RadioItem

/**
 * One choice of a [RadioButtonGroup]: the value it stands for and the row that shows it.
 */
data class RadioButtonOption<T>(val value: T, val item: RadioItem)

/**
 * A column of single-choice rows, each with its label, its supporting text when it has one, and a
 * radio button. Tapping a row reports its option; the group marks whichever option equals
 * selectedValue, so the caller keeps the selection.
 */
@Composable
fun <T> RadioButtonGroup(
    options: List<RadioButtonOption<T>>,
    onOptionSelected: (RadioButtonOption<T>) -> Unit,
    selectedValue: RadioButtonOption<T>?,
    modifier: Modifier = Modifier,
) {
    /**
     * selectableGroup marks the column as one group, so accessibility services announce the rows
     * as one set of choices.
     */
    Column(modifier = modifier.selectableGroup()) {
        options.forEach { option ->
            val selected = option == selectedValue
            val supportingText = option.item.supportingText
            // selectable with Role.RadioButton makes the row clickable and announced as a radio
            // button; tapping a row that is already selected still calls onOptionSelected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = selected, role = Role.RadioButton, onClick = { onOptionSelected(option) })
                    // Rows with supporting text are taller, as in the app's other radio lists.
                    .heightIn(min = if (supportingText != null) 64.dp else 48.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted text column takes the free width, keeping the radio button at the
                // row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = option.item.label, style = AppTheme.typography.body, color = AppTheme.colors.text)
                    if (supportingText != null) {
                        Text(
                            text = supportingText,
                            style = AppTheme.typography.detail,
                            color = AppTheme.colors.textSecondary,
                        )
                    }
                }
                // onClick is null because the row handles taps; a handler here would add a second,
                // separate touch target.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.accent),
                )
            }
        }
    }
}
