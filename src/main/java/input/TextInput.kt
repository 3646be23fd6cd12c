/*
 * A thin pass-through to ThemedTextField that renames some parameters and shows the error content
 * only in the error status.
 */
package input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.textfield.InputStatus
import app.ui.textfield.ThemedTextField

/**
 * The app's text field ([ThemedTextField]) with hintText as its label; errorContent shows under it
 * in the error status only.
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
    // takeIf passes null as supportingContent unless the status is Error, so a caller can always
    // supply errorContent and it stays hidden in every other status; a null errorContent gives no
    // supporting content at all.
    ThemedTextField(
        value = value,
        onValueChange = onValueChange,
        status = inputStatus,
        modifier = modifier,
        label = hintText,
        supportingContent = errorContent?.takeIf { inputStatus == InputStatus.Error },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}
