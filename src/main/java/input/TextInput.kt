package input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.theme.AppTheme
import app.ui.textfield.InputStatus

/**
 * A single-line text field as wide as its parent, with hintText as its label. The error status
 * marks the field and shows errorContent under it; the disabled status takes no input.
 */
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hintText: String? = null,
    errorContent: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    inputStatus: InputStatus = InputStatus.Default,
) {
    val isError = inputStatus == InputStatus.Error
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = inputStatus != InputStatus.Disabled,
        textStyle = AppTheme.typography.body,
        label = hintText?.let { { Text(it) } },
        supportingText = errorContent?.takeIf { isError },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppTheme.colors.accent,
            unfocusedBorderColor = AppTheme.colors.border,
            cursorColor = AppTheme.colors.accent,
        ),
    )
}
