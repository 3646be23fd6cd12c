/*
 * Wraps Material3's OutlinedTextField with the app's body text style and its accent and border
 * colours, mapping InputStatus onto the field's enabled and error flags. Optional strings become
 * Text slots only when they are non-null, so a missing label or supporting text leaves the slot
 * empty.
 */
package app.ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.AppTheme

/**
 * A single-line text field as wide as its parent, with [label] as its label, [prefix] before the
 * value (a currency, say) and [trailingContent] at its end (a unit, say). [supportingText], or else
 * [supportingContent], is shown under it; the error status marks the field and the disabled status
 * takes no input. [visualTransformation] changes only how the value is shown.
 */
@Composable
fun ThemedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    status: InputStatus,
    modifier: Modifier = Modifier,
    label: String? = null,
    supportingText: String? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Only Disabled turns input off, and only Error sets isError; any other status leaves the
    // field enabled and unmarked. When both supportingText and supportingContent are given, the
    // text wins and the content is ignored. fillMaxWidth is added after the caller's modifier, and
    // only the border and cursor colours are overridden, with the rest keeping the Material
    // defaults.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = status != InputStatus.Disabled,
        textStyle = AppTheme.typography.body,
        label = label?.let { { Text(it) } },
        prefix = prefix,
        trailingIcon = trailingContent,
        supportingText = supportingText?.let { { Text(it) } } ?: supportingContent,
        isError = status == InputStatus.Error,
        visualTransformation = visualTransformation,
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
