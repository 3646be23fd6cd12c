/*
 * Builds the login form's fields on one shared outlined text field. TextField and PasswordField
 * each fill in the options their field uses and pass them to LabelledField. LabelledField maps the
 * input status to enabled and error states, applies the theme's border and cursor colours and
 * places an optional action below the field. Every field is single line.
 */
package app.login.email

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui.textfield.InputStatus

/**
 * A login form field: a single-line field labelled [label] that shows [hint] while empty. The error
 * status marks the field; the disabled status takes no input.
 */
@Composable
internal fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    status: InputStatus,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Plain fields take a hint but no action, supporting text, trailing icon or transformation, so
    // those stay at LabelledField's defaults.
    LabelledField(
        value = value,
        onValueChange = onValueChange,
        status = status,
        modifier = modifier,
        label = label,
        hint = hint,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * The password field of the login form: labelled [label], drawn through [visualTransformation],
 * with [trailingIcon] given the theme's colours, [supportingText] under the field and
 * [labelAction] at its end below that.
 */
@Composable
internal fun PasswordField(
    password: String,
    onPasswordUpdate: (String) -> Unit,
    status: InputStatus,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelAction: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable (AppColors) -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Read here during composition, so the icon lambda below receives this pass's theme colours.
    val colors = AppTheme.colors
    // A null trailingIcon stays null, leaving the icon slot empty; otherwise it is wrapped in a
    // no-argument composable that passes those colours in. No hint is passed, so the password
    // field never shows a placeholder.
    LabelledField(
        value = password,
        onValueChange = onPasswordUpdate,
        status = status,
        modifier = modifier,
        label = label,
        labelAction = labelAction,
        supportingText = supportingText,
        trailingIcon = trailingIcon?.let { icon -> { icon(colors) } },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Shared body of both fields: the outlined field, then the label action beneath it, in a column.
 */
@Composable
private fun LabelledField(
    value: String,
    onValueChange: (String) -> Unit,
    status: InputStatus,
    modifier: Modifier,
    label: String?,
    hint: String? = null,
    labelAction: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // The caller's modifier goes on the field itself, so autofill and focus requests reach it.
    Column {
        // Disabled status turns off input and Error marks the field; any other status leaves it
        // enabled and unmarked. Label and placeholder get a composable only when text is given, so
        // a null leaves that slot empty.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = status != InputStatus.Disabled,
            textStyle = AppTheme.typography.body,
            label = label?.let { { Text(it) } },
            placeholder = hint?.let { { Text(it) } },
            trailingIcon = trailingIcon,
            supportingText = supportingText,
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
        // Drawn only when an action is given, on its own full-width row 8 dp under the field,
        // aligned to the end.
        labelAction?.let { action ->
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                action()
            }
        }
    }
}
