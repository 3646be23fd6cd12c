/*
 * A sheet form for adding a custom environment by URL. ShowEnvironmentSheet wraps
 * AddEnvironmentForm with an AddEnvironmentHandler that closes the sheet. The form keeps the typed
 * URL and an error flag in remembered state. Typing updates the URL and clears the flag. The
 * keyboard Done action and the add button both go through submitUrl, which checks the text against
 * Patterns.WEB_URL and then either calls onSubmit or sets the flag.
 */
package app.debug.environment

import android.util.Patterns
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.async.ErrorBoxText
import app.theme.AppTheme
import app.ui.TextButton as ActionButton
import app.ui.textfield.InputStatus
import app.ui.textfield.ThemedTextField
import app.ui.toolbar.TopBar
import app.ui.topbar.BackButton
import nz.alrevia.app.R
import nz.alrevia.feature.debug.drawer.DebugViewModel

/**
 * closeSheet serves as the back action and as the handler's onDone, so a submit that passes
 * validation also closes the sheet.
 */
@Composable
fun ShowEnvironmentSheet(
    viewModel: DebugViewModel,
    closeSheet: () -> Unit,
) {
    // BoxWithConstraints supplies maxHeight, which caps the form at 80% of the space it is given.
    // For example, 800dp available gives a form at most 640dp tall.
    BoxWithConstraints {
        AddEnvironmentForm(
            onSubmit = AddEnvironmentHandler(viewModel, closeSheet),
            onClose = closeSheet,
            modifier = Modifier.heightIn(max = maxHeight * 0.8f),
        )
    }
}

/**
 * The form only validates the URL and hands it on; what the submit does is left to onSubmit.
 */
@Composable
fun AddEnvironmentForm(
    onSubmit: (String) -> Unit,
    onClose: () -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier,
) {
    // Both states are remembered, so they survive recomposition but reset when the form leaves
    // composition. The URL starts empty.
    val environmentUrl = remember { mutableStateOf("") }
    val hasError = remember { mutableStateOf(false) }
    Column(
        modifier =
            modifier.fillMaxWidth().imePadding().navigationBarsPadding().padding(16.dp),
    ) {
        TopBar(
            stringResource(id = R.string.add_custom_environment),
            leading = { BackButton(onClose) },
        )
        // Each edit clears hasError, so the error status and the red box go away as soon as the
        // user types. They come back only after another failed submit.
        ThemedTextField(
            editValue = environmentUrl.value,
            onEditValueChange =
                remember(environmentUrl, hasError) {
                    UrlFieldChangeHandler(environmentUrl, hasError)
                },
            status = if (hasError.value) InputStatus.Error else InputStatus.Default,
            modifier = Modifier.padding(top = 16.dp),
            label = stringResource(id = R.string.environment_url),
            supportText = { Text(stringResource(id = R.string.custom_environment_helper), style = AppTheme.typography.caption) },
            // The error text is shown only while the entered URL is flagged as invalid.
            redErrorBox =
                if (hasError.value) { { ErrorBoxText(stringResource(id = R.string.custom_environment_error)) } } else null,
            keyboardOptions =
                KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone =
                        remember(environmentUrl, hasError, onSubmit) {
                            // onSubmit is part of the key, so a new callback from the caller
                            // produces a new handler and a stale one is never kept.
                            UrlKeyboardActionsHandler(onSubmit, environmentUrl, hasError)
                        },
                ),
        )
        // The weighted spacer pushes the button to the bottom when the column's height is bounded,
        // as with the 80% cap.
        Spacer(Modifier.weight(1f))
        ActionButton(
            text = stringResource(id = R.string.add_environment),
            onClick =
                remember(environmentUrl, hasError, onSubmit) {
                    // The button and Done both call submitUrl, so they validate in the same way.
                    SubmitClickHandler(onSubmit, environmentUrl, hasError)
                },
            modifier =
                Modifier.fillMaxWidth().padding(top = 16.dp),
        )
    }
}

/** Validates the URL and passes it to onSubmit, or flags an error. */
fun submitUrl(
    onSubmit: (String) -> Unit,
    environmentUrl: MutableState<String>,
    hasError: MutableState<Boolean>,
) {
    // matches() needs the whole text to fit WEB_URL, not just part of it. The text is checked as
    // typed, without trimming.
    if (Patterns.WEB_URL.matcher(environmentUrl.value).matches()) {
        hasError.value = false
        // The error is cleared before onSubmit runs, so a valid submit leaves no red box showing.
        onSubmit.invoke(environmentUrl.value)
    } else {
        hasError.value = true
    }
}
