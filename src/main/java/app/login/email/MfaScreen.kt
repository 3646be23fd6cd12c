/*
 * Draws the MFA code entry screen and connects it to the login view model. MfaScreen collects the
 * view model's state flow and passes plain values and callbacks to the stateless MfaContent. Code
 * edits become SetMfaCode reductions, and a confirm launches LoginCoroutine. MfaContent draws the
 * back icon, the titles, the code field with its contact footer and error box, and a confirm
 * button pinned to the bottom. Two effects mark this screen as current on first composition and
 * hand off to MfaResultEffect when isLoginComplete changes.
 */
package app.login.email

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.async.ErrorBoxText
import app.drawing.autofill as copyable
import nz.alrevia.core.ui.util.toUiText as toUserMessage
import app.infosheet.ui.InfoSheetLocals
import androidx.compose.foundation.layout.navigationBarsPadding as navigationBarInsetPadding
import androidx.compose.foundation.layout.statusBarsPadding as statusBarInsetPadding
import app.theme.AppTheme
import app.textlinks.LinkedText
import app.textlinks.TextLink
import app.ui.ButtonState
import app.ui.TextButton
import app.ui.textfield.InputStatus
import app.ui.textfield.ThemedTextField
import kotlinx.coroutines.launch
import nz.alrevia.app.R
import nz.alrevia.feature.login.email.LoginViewModel

@Composable
fun MfaScreen(
    onMfaLoginSuccessful: (isMfaRequired: Boolean) -> Unit,
    // The view model store owner is taken from the current context.
    model: LoginViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner),
    onBackPress: () -> Unit,
) {
    // Each new emission from the state flow recomposes the screen. The same snapshot supplies the
    // individual field values and the whole state passed down.
    val state by model.state.stateFlow.collectAsState()
    // Confirm launches LoginCoroutine in viewModelScope, not in a composition scope. The run is
    // therefore bound to the view model's lifetime and is not cancelled when this screen leaves
    // composition.
    MfaContent(
        state = state,
        mfaCode = state.mfaCode,
        mfaStatus = state.mfaStatus,
        onMfaCodeChange = { mfaCode -> model.state.reduce(SetMfaCode(mfaCode)) },
        onConfirm = { model.viewModelScope.launch { LoginCoroutine(model).run() } },
        onBackPress = onBackPress,
    )
    // The constant key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) { model.state.reduce(SetCurrentScreen(LoginScreen.MFA)) }
    // Keyed on isLoginComplete, so this restarts only when that flag changes. MfaResultEffect
    // checks the flag itself, so a restart with false does nothing. It receives the state captured
    // at that recomposition.
    LaunchedEffect(state.isLoginComplete) { MfaResultEffect(onMfaLoginSuccessful, model, state) }
}

/**
 * The opt-in covers AutofillType, which is used by the copyable modifier on the code field.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun MfaContent(
    state: LoginState,
    mfaCode: String,
    mfaStatus: InputStatus,
    onMfaCodeChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onBackPress: () -> Unit,
) {
    val colors = AppTheme.colors
    // The context is read during composition and later given to SupportEmailAction, which needs it
    // to start the email activity.
    val context = LocalContext.current
    // Box is used so the confirm button can be aligned to the bottom over the content column. The
    // 16dp horizontal padding is applied before the status bar and navigation bar inset padding.
    Box(
        modifier =
        Modifier.fillMaxSize()
            .background(colors.background)
            .padding(horizontal = 16.dp)
            .statusBarInsetPadding()
            .navigationBarInsetPadding()
    ) {
        Column {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.content_description_back),
                modifier = Modifier.wrapContentSize().clickable { onBackPress() },
                tint = colors.primary,
            )
            Column {
                Text(
                    text = stringResource(R.string.mfa_title),
                    modifier = Modifier.padding(top = 16.dp),
                    style = AppTheme.typography.title,
                )
                Text(
                    text = stringResource(R.string.mfa_subtitle),
                    modifier = Modifier.padding(top = 6.dp),
                    color = colors.textSecondary,
                    style = AppTheme.typography.body,
                )
                // The footer is plain text followed by a primary-coloured contact link. The
                // get-in-touch annotation covers only the link text, pushed before it is appended
                // and popped right after. The TextLink given to LinkedText below uses that same
                // tag.
                val footer: AnnotatedString = buildAnnotatedString {
                    append(stringResource(R.string.mfa_screen_footer))
                    pushStringAnnotation(tag = "get-in-touch", annotation = "get-in-touch")
                    val contactLink = stringResource(R.string.mfa_screen_footer_contact_link)
                    withStyle(SpanStyle(color = colors.primary)) {
                        append(contactLink)
                    }
                    pop()
                }
                // SMS one-time-code autofill reports through onMfaCodeChange, so autofilled codes
                // take the same SetMfaCode path as typed ones. The error box appears only while
                // state.failure is non-null, showing that failure resolved to a user message. The
                // keyboard's Done action calls onConfirm, the same action as the button.
                ThemedTextField(
                    editValue = mfaCode,
                    onEditValueChange = onMfaCodeChange,
                    status = mfaStatus,
                    modifier =
                    Modifier.padding(top = 32.dp)
                        .fillMaxWidth()
                        .wrapContentSize()
                        .copyable(AutofillType.SmsOtpCode) { onMfaCodeChange(it) },
                    label = stringResource(R.string.mfa_code_label),
                    supportText = {
                        val infoDetailsPrimary: TextStyle = AppTheme.typography.caption
                        LinkedText(
                            fullText = footer,
                            style = infoDetailsPrimary.copy(color = colors.textSecondary),
                            links = listOf(TextLink(
                                tag = "get-in-touch",
                                action = SupportEmailAction(context, this),
                                null
                            ))
                        )
                    },
                    redErrorBox = {
                        state.failure?.let { failure -> ErrorBoxText(text = failure.toUserMessage().resolve()) }
                    },
                    keyboardOptions =
                    KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    keyboardActions = KeyboardActions(onDone = { onConfirm() }),
                )
            }
        }
        // It is declared after the column, so it draws on top of it at the bottom of the Box. It
        // shows the loading state while isLoading is true.
        TextButton(
            text = stringResource(R.string.mfa_confirm_label),
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 16.dp),
            state = if (state.isLoading) ButtonState.Loading else ButtonState.Default,
        )
    }
}
