package app.debug.environment

import android.util.Patterns
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.button.ActionButton
import app.ui.textfield.InputStatus
import app.ui.textfield.ThemedTextField
import app.ui.topbar.TopBar
import nz.alrevia.app.R
import nz.alrevia.feature.debug.drawer.DebugViewModel

@Composable
fun ShowEnvironmentSheet(
    viewModel: DebugViewModel,
    closeSheet: () -> Unit,
) {
    // Provides the constraints used to size the form to 80% of the available height.
    BoxWithConstraints {
        AddEnvironmentForm(
            onSubmit = AddEnvironmentHandler(viewModel, closeSheet),
            onClose = closeSheet,
            modifier =
                androidx.compose.foundation.layout.h_2
                    .i(Modifier, d() * 0.8f),
        )
    }
}

@Composable
fun AddEnvironmentForm(
    onSubmit: (String) -> Unit,
    onClose: () -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier,
) {
    // Both states are remembered here, so the typed URL and error flag survive recomposition but
    // reset when the form leaves composition.
    val environmentUrl = remember { mutableStateOf("") }
    val hasError = remember { mutableStateOf(false) }
    Column(
        modifier =
            gh.b_2.m(
                e8.z_2.l(e8.z_2.i(modifier.fillMaxWidth())).padding(16.dp),
                1,
            ),
    ) {
        TopBar(
            stringResource(id = R.string.add_custom_environment),
            navigationIcon =
                CloseButtonContent(onClose),
        )
        ThemedTextField(
            value = environmentUrl.value,
            onValueChange =
                remember(environmentUrl, hasError) {
                    UrlFieldChangeHandler(environmentUrl, hasError)
                },
            status = if (hasError.value) InputStatus.Error else InputStatus.Default,
            modifier = Modifier.padding(top = 16.dp),
            label = stringResource(id = R.string.environment_url),
            helperText = stringResource(id = R.string.custom_environment_helper),
            errorText =
                stringResource(id = R.string.custom_environment_error).takeIf { hasError.value },
            keyboardOptions =
                KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone =
                        remember(environmentUrl, hasError, onSubmit) {
                            UrlKeyboardActionsHandler(onSubmit, environmentUrl, hasError)
                        },
                ),
        )
        // Spacer-like element between the field and the button.
        j0.g_2.b(a0.r_2.b(Modifier))
        ActionButton(
            text = stringResource(id = R.string.add_environment),
            onClick =
                remember(environmentUrl, hasError, onSubmit) {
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
    if (Patterns.WEB_URL.matcher(environmentUrl.value).matches()) {
        hasError.value = false
        // Submits the raw text as typed, with no trimming or normalising.
        onSubmit.invoke(environmentUrl.value)
    } else {
        hasError.value = true
    }
}
