/*
 * An overload of ThemedTextField built on TextInput instead of OutlinedTextField, stacking an
 * optional support slot under the field in a column.
 */
package app.ui.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import input.TextInput

/**
 * The app's text field ([TextInput]) with [label] as its label, followed by [supportText], which
 * always shows. [redErrorBox] shows under the field while [status] is the error status.
 */
@Composable
fun ThemedTextField(
    editValue: String,
    onEditValueChange: (String) -> Unit,
    status: InputStatus,
    modifier: Modifier = Modifier,
    label: String? = null,
    supportText: (@Composable ColumnScope.() -> Unit)? = null,
    redErrorBox: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    Column {
        // The caller's modifier goes to the input, not to the column, and label is shown as the
        // input's hint text.
        TextInput(
            value = editValue,
            onValueChange = onEditValueChange,
            modifier = modifier,
            hintText = label,
            errorContent = redErrorBox,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            inputStatus = status,
        )
        // Runs with the column as its receiver, so the support content lays out below the field;
        // null draws nothing.
        supportText?.invoke(this)
    }
}
