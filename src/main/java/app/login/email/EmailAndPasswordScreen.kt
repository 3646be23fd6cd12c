/*
 * Builds a Compose login screen for email and password. EmailAndPasswordScreen collects
 * LoginViewModel's state flow, hands that state to the stateless EmailAndPasswordScreenContent,
 * and sends the content's edits and login requests back to the model. Effects keyed on state flags
 * pass login results to the navigation callbacks. An MFA-required response goes to onMfaRequired,
 * while a final response goes to onLoginSuccess and is followed by a delayed reset of the login
 * state. The content holds only UI-local state: password visibility, scroll position and whether
 * the email field has already been focused.
 */
package app.login.email

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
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
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.drawing.autofill
import app.theme.AppTheme
import app.ui.ButtonState
import app.ui.TextButton as Button
import feedback.ErrorText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nz.alrevia.app.R
import nz.alrevia.feature.login.email.LoginViewModel

/**
 * The default model is resolved against LocalContext cast to ViewModelStoreOwner, so it is scoped
 * to the hosting context rather than to a navigation entry. The cast throws if that context is not
 * a ViewModelStoreOwner.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailAndPasswordScreen(
    onLoginSuccess: (Boolean) -> Unit,
    onForgotPassword: (String) -> Unit,
    onMfaRequired: () -> Unit,
    onBackPress: () -> Unit,
    prefillEmail: String? = null,
    model: LoginViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner)
) {
    // Reading through the delegate makes every new emission of the model's state recompose this
    // screen and its content.
    val state by model.state.stateFlow.collectAsState()

    // The forgot-password lambda passes the email from the state of the composition that created
    // it, so the screen hands over whatever address is currently typed.
    EmailAndPasswordScreenContent(
        state = state,
        onBackPress = onBackPress,
        onEmailUpdate = { model.setEmail(it) },
        onPasswordUpdate = { model.setPassword(it) },
        onForgotPassword = { onForgotPassword(state.email) },
        login = { model.login() }
    )

    // The effect restarts whenever isLoginResponseReceived changes, including on first
    // composition. The check inside ignores the restart caused by the flag returning to false, and
    // responses whose result is anything other than MfaRequired.
    LaunchedEffect(key1 = state.isLoginResponseReceived) {
        if (state.isLoginResponseReceived && state.loginResult == LoginResult.MfaRequired) {
            onMfaRequired()
        }
    }

    // This runs on each change of isResponseFinal, but only acts when the flag is true. It passes
    // isMfaRequired so the caller can tell how the login finished.
    LaunchedEffect(key1 = state.isResponseFinal) {
        if (state.isResponseFinal) {
            onLoginSuccess(state.isMfaRequired)
            // Clear the finished login shortly after handing it over
            model.viewModelScope.launch {
                // The reset is launched in viewModelScope rather than in the effect's own scope.
                // It therefore still runs after onLoginSuccess navigates away and this composable
                // leaves composition.
                delay(500)
                model.resetLoginState()
            }
        }
    }

    // The constant key makes this run once each time the screen enters composition, telling the
    // shared model which screen is active.
    LaunchedEffect(true) {
        model.setScreen(LoginScreen.EmailAndPassword)
    }

    // Keying on prefillEmail reruns the effect when a different value arrives. A null value leaves
    // the email already held in the model untouched.
    LaunchedEffect(prefillEmail) {
        if (prefillEmail != null) {
            model.setPrefilledEmail(prefillEmail)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun EmailAndPasswordScreenContent(
    state: LoginState,
    onBackPress: () -> Unit,
    onEmailUpdate: (String) -> Unit,
    onPasswordUpdate: (String) -> Unit,
    onForgotPassword: () -> Unit,
    login: () -> Unit
) {
    // Plain remember means visibility is not saved, so the password is hidden again after a
    // configuration change.
    var isPasswordVisible by remember { mutableStateOf(false) }
    val visualTransformation = if (isPasswordVisible) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }
    val passwordIcon = if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = FocusRequester()
    // rememberSaveable keeps this flag across configuration changes, so the email field is not
    // refocused after a rotation.
    var hasRequestedFocus by rememberSaveable { mutableStateOf(false) }
    Column(
        Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(16.dp)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.content_description_back),
            modifier = Modifier.wrapContentSize().clickable { onBackPress() },
            tint = AppTheme.colors.icon
        )
        Text(
            text = stringResource(R.string.email_and_password_title),
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            style = AppTheme.typography.title
        )
        // The autofill modifier feeds a filled-in address through the same callback as typing, so
        // both paths update the model identically.
        TextField(
            value = state.email,
            onValueChange = { onEmailUpdate(it) },
            status = state.emailStatus,
            modifier = Modifier.padding(top = 24.dp).fillMaxWidth()
                .autofill(AutofillType.EmailAddress) { onEmailUpdate(it) }
                .focusRequester(focusRequester),
            label = stringResource(R.string.email_and_password_email_label),
            hint = stringResource(R.string.email_and_password_email_hint),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
        )
        // Marking the field with password semantics lets accessibility services treat its content
        // as a password, whatever the visual transformation shows.
        PasswordField(
            password = state.password,
            onPasswordUpdate = { onPasswordUpdate(it) },
            status = state.passwordStatus,
            modifier = Modifier.wrapContentSize().padding(top = 24.dp).fillMaxWidth()
                .autofill(AutofillType.Password) { onPasswordUpdate(it) }
                .semantics { password() },
            label = stringResource(R.string.email_and_password_password_label),
            labelAction = {
                Text(
                    text = stringResource(R.string.email_and_password_forgot_password),
                    modifier = Modifier.wrapContentSize().clickable { onForgotPassword() },
                    color = AppTheme.colors.link,
                    style = AppTheme.typography.link
                )
            },
            supportingText = {
                state.passwordError?.let { ErrorText(it.resolve()) }
            },
            trailingIcon = {
                Icon(
                    imageVector = passwordIcon,
                    contentDescription = if (isPasswordVisible) {
                        // Each description names the action a tap will take, not the current
                        // state, so "hide" appears while the password is shown.
                        stringResource(R.string.content_description_hide_password)
                    } else {
                        stringResource(R.string.content_description_show_password)
                    },
                    modifier = Modifier.clickable { isPasswordVisible = !isPasswordVisible },
                    tint = it.iconColor
                )
            },
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                login()
            })
        )
        // imePadding on the surrounding box lifts the button above the software keyboard when it
        // is open.
        Box(Modifier.padding(top = 16.dp).imePadding()) {
            // The button hides the keyboard and then calls login, the same sequence as the
            // keyboard's Done action, so both routes behave identically.
            Button(
                text = stringResource(R.string.email_and_password_log_in),
                onClick = {
                    keyboardController?.hide()
                    login()
                },
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                state = if (state.isLoading) {
                    // Loading is shown while state.isLoading is true, which gives feedback during
                    // an in-flight login request.
                    ButtonState.Loading
                } else {
                    ButtonState.Default
                }
            )
        }
    }
    // Focus the email field only the first time the screen is shown
    LaunchedEffect(true) {
        // The effect runs on every entry into composition, but the saved flag limits the focus
        // request to the first time the screen is shown.
        if (hasRequestedFocus.not()) {
            focusRequester.requestFocus()
            hasRequestedFocus = true
        }
    }
}
