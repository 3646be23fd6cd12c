/*
 * Compose screen driven by WebAuthnLoginViewModel. It collects the model's state, sends PIN edits
 * and button taps back to the model, and reacts to state changes with a biometric prompt and the
 * success callback. On entry it reduces a prompt-for-biometrics update once. Whenever the WebAuthn
 * response becomes Success, it calls onReauthenticated.
 */
package login.reauthentication

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.arch.Success
import app.login.webauthn.PromptForBiometricsUpdate
import app.login.webauthn.ResetStateUpdate
import app.ui.ButtonStyle
import app.ui.TextButton as Button
import nz.alrevia.app.R
import nz.alrevia.app.biometrics.BiometricSignaturePrompt
import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel
import pinfield.PinField

/**
 * Reauthentication with a registered WebAuthn credential: the PIN, or biometrics when they are
 * registered. The password route is one tap away; back reports a failed reauthentication.
 */
@Composable
internal fun ReauthenticationScreen(
    action: String,
    onReauthenticationPasswordClicked: () -> Unit,
    onReauthenticated: () -> Unit,
    onReauthenticationFailed: () -> Unit,
    modifier: Modifier = Modifier,
    model: WebAuthnLoginViewModel = hiltViewModel(),
) {
    val state by model.state.stateFlow.collectAsState()

    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        ReauthHeader(action = action, navIcon = buttonContentLambda(onReauthenticationFailed))
        // The field is fully controlled: it shows state.pin, sends every edit to the model, and is
        // passed pinLength as its maximum.
        PinField(
            pin = state.pin,
            onPinChange = { model.onPinChanged(it) },
            maxLength = state.pinLength,
            modifier = Modifier.padding(top = 24.dp),
            isError = state.pinIncorrect,
        )
        // The error text animates in and out as pinIncorrectError becomes non-null or null; this
        // is separate from the field's own error styling, which follows pinIncorrect.
        AnimatedVisibility(
            visible = state.pinIncorrectError != null,
            content = animatedHeaderContent(state),
        )
        // The biometric button is offered only when a biometric credential is registered.
        if (state.biometricsData != null) {
            Button(
                text = stringResource(R.string.biometric_login_button),
                onClick = { model.onLoginClicked() },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            )
        }
        Button(
            text = stringResource(R.string.biometric_login_with_password),
            onClick = onReauthenticationPasswordClicked,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            style = ButtonStyle.Secondary,
        )
    }

    // Shown while promptForBiometrics is set; both dismissal and a verified signature reduce
    // ResetStateUpdate first, so the prompt flag is cleared before the signature reaches the
    // model.
    if (state.promptForBiometrics) {
        BiometricSignaturePrompt(
            onDismiss = { model.state.reduce(ResetStateUpdate) },
            loadSignature = { model.loadBiometricSignatureForVerification() },
            onSignatureVerified = { signature ->
                model.state.reduce(ResetStateUpdate)
                model.onBiometricSignatureVerified(signature)
            },
        )
    }

    // A reauthentication confirms the session that is already open, so the login session
    // handlers are not run again.
    LaunchedEffect(true) {
        // Keyed on a constant, this runs once when the screen enters the composition and asks for
        // the biometric prompt without a tap; it runs again only if the screen leaves and returns.
        model.state.reduce(PromptForBiometricsUpdate())
    }

    // Keyed on the response, so the check runs again for each new response value; anything other
    // than Success leaves the screen in place.
    LaunchedEffect(state.webAuthnResponse) {
        if (state.webAuthnResponse is Success) {
            onReauthenticated()
        }
    }
}
