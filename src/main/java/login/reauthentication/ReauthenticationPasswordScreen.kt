/*
 * Shows a password re-entry form and connects it to a view model that performs reauthentication.
 * PasswordReauthScreen only renders what ReauthenticationState holds and reports edits, back
 * presses and continue requests through callbacks, keeping password visibility as its own local
 * state. ReauthenticationPasswordScreen collects the store's state flow and turns each edit into
 * an UpdatePassword reduction. When the user continues, it launches reauthenticate on the view
 * model's scope, and it calls onReauthenticated once the state reports completion. Both the
 * keyboard's Done action and the continue button run ReauthContinueAction, so the keyboard is
 * hidden and 200 ms pass before the view model is asked to reauthenticate.
 */
package login.reauthentication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.autofill
import app.ui.TextButton as ActionButton
import app.ui.ButtonState
import nz.alrevia.core.ui.util.toUiText as toErrorMessage
import app.async.ErrorBoxContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import kotlinx.coroutines.launch
import modifiers.formAction
import modifiers.formContainer
import app.ui.BackButton
import nz.alrevia.app.R
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel
import app.login.email.PasswordField

/**
 * Nothing here changes ReauthenticationState directly. The field value, error and loading look all
 * come from state, so the caller must feed password changes back in for typed text to appear.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PasswordReauthScreen(
    title: String,
    state: ReauthenticationState,
    onPasswordChanged: (String) -> Unit,
    onContinue: () -> Unit,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Plain remember, so the password goes back to masked when this screen leaves the composition
    // or the activity is recreated.
    var passwordVisible by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Tied to this composition: if the screen leaves it during the 200 ms delay, the launched
    // action is cancelled and onContinue never runs.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier.padding(horizontal = 16.dp).formContainer()
    ) {
        ReauthHeader(action = title) {
            BackButton(onBackPress)
        }

        val visibilityIcon = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff

        // Autofill sends its value through the same onPasswordChanged callback as typing, and the
        // password semantics mark the node as a password for accessibility services.
        PasswordField(
            password = state.password,
            onPasswordUpdate = onPasswordChanged,
            status = state.errorType,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .autofill(AutofillType.Password) { onPasswordChanged(it) }
                .semantics { password() },
            label = stringResource(R.string.email_and_password_password_label),
            supportingText = {
                state.error?.let { ErrorBoxContainer(it.toErrorMessage().resolve()) }
            },
            trailingIcon = {
                Icon(
                    visibilityIcon,
                    if (passwordVisible) {
                        // The description names what a tap will do, so while the text is visible
                        // it offers to hide it.
                        stringResource(R.string.content_description_hide_password)
                    } else {
                        stringResource(R.string.content_description_show_password)
                    },
                    Modifier.clickable { passwordVisible = !passwordVisible },
                    it.iconColor,
                )
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                scope.launch {
                    // Same sequence as the button below, so Done submits the form without a
                    // separate tap.
                    ReauthContinueAction(
                        label = keyboardController,
                        onContinue = onContinue
                    ).run()
                }
            })
        )

        Spacer(Modifier.height(1.dp))

        ActionButton(
            text = stringResource(R.string.button_continue),
            onClick = {
                scope.launch {
                    ReauthContinueAction(
                        label = keyboardController,
                        onContinue = onContinue
                    ).run()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .formAction()
                .align(Alignment.CenterHorizontally),
            state = if (state.isLoading) ButtonState.Loading else ButtonState.Default
        )
    }
}

/**
 * Obtains the view model through Hilt by default; passing model explicitly lets a caller supply
 * its own instance.
 */
@Composable
internal fun ReauthenticationPasswordScreen(
    action: String,
    onReauthenticated: () -> Unit,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    model: ReauthenticationPasswordViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function whenever the store emits a new
    // ReauthenticationState.
    val state by model.state.stateFlow.collectAsState()

    PasswordReauthScreen(
        title = action,
        state = state,
        onPasswordChanged = { model.state.reduce(UpdatePassword(it)) },
        onContinue = {
            // reauthenticate reads the password from the store, and the coroutine runs on the
            // view model's scope so it outlives this composition.
            model.viewModelScope.launch(block = reauthenticate(model))
        },
        onBackPress = onBackPress,
        modifier = modifier.fillMaxWidth(0.8f)
    )

    // Keyed on the flag, so the block reruns only when isCompleted changes; if the state is
    // already completed on first composition, onReauthenticated fires immediately.
    LaunchedEffect(state.isCompleted) {
        if (state.isCompleted) {
            onReauthenticated()
        }
    }
}
