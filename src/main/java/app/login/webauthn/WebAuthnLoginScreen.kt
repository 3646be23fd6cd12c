package app.login.webauthn

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nz.alrevia.app.R
import nz.alrevia.app.async.AsyncStateContent
import nz.alrevia.app.biometrics.BiometricSignaturePrompt
import nz.alrevia.app.info.BiometricsInformation
import app.login.webauthn.PinLoginContentWrapper
import nz.alrevia.app.login.pin.pinInputModifier
import app.ui.ButtonStyle
import nz.alrevia.app.ui.TextButton
import app.theme.AppTheme
import nz.alrevia.core.ui.util.toUiText

@Composable
fun WebAuthnLoginScreen(
    isLoadingPlaceholder: Boolean,
    onLoginSuccess: () -> Unit,
    onLoginWithPassword: (String?) -> Unit,
    model: WebAuthnLoginViewModel = hiltViewModel(),
) {
    val state by model.store.state.collectAsState()

    // The loading content and the PIN content cross-fade whenever isLoading flips.
    Crossfade(
        targetState = state.isLoading,
        modifier = Modifier.background(AppTheme.colors.background),
        label = "Loading Login Screen",
    ) { isLoading ->
        if (isLoading) {
            AsyncStateContent(
                state.loadingState,
                { model.onLoginClicked() },
                { model.onCancelClicked() },
                "Loading Login Screen",
            )
        } else {
            LoginContent(
                state,
                { onLoginWithPassword(null) },
                { model.onPinChanged(it) },
                { model.onBiometricLoginClicked() },
            )
        }
    }

    // Keyed on isLoggedIn, so onLoginSuccess runs once each time the flag turns true, not on every
    // recomposition.
    LaunchedEffect(state.isLoggedIn) {
        if (state.isLoggedIn) onLoginSuccess()
    }

    // Read here rather than inside the effect, since stringResource is composable and cannot be
    // called from the LaunchedEffect coroutine.
    val loginDetailsEmptyError = stringResource(R.string.error_login_details_empty)
    LaunchedEffect(state.pinIncorrect) {
        // An incorrect PIN falls back to password login with the empty-details message, and the
        // flag is then cleared so it does not fire again on recomposition.
        if (state.pinIncorrect) {
            onLoginWithPassword(loginDetailsEmptyError)
            model.store.dispatch(ErrorHandled)
        }
    }

    // Resolved during composition, outside the effect, because resolving the text needs
    // composition context that the effect block lacks.
    val errorMsg = state.unrecoverableError?.toUiText()?.resolve()
    // Keyed on the error value, so a new error restarts the effect, and dispatching ErrorHandled
    // afterwards lets a repeat of the same error fire again.
    LaunchedEffect(state.unrecoverableError) {
        if (state.unrecoverableError != null) {
            onLoginWithPassword(errorMsg)
            model.store.dispatch(ErrorHandled)
        }
    }
    // The prompt stays composed only while promptForBiometrics is set; dismissing it dispatches
    // BiometricPromptDismissed so the store can clear the flag.
    if (state.promptForBiometrics) {
        BiometricSignaturePrompt(
            { model.store.dispatch(BiometricPromptDismissed) },
            state.biometricPrompt,
            { model.createSignature() },
            { signature -> model.loginWithSignature(signature) },
        )
    }

    // Starts the login once on first composition when requested by the caller.
    LaunchedEffect(true) {
        // With the constant key this runs only on first composition; later changes to
        // isLoadingPlaceholder do not start a login.
        if (isLoadingPlaceholder) {
            model.startLogin()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BiometricLoginButton(
    biometricsInformation: BiometricsInformation?,
    onLoginWithPassword: () -> Unit,
    onBiometricLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val buttonColors = AppTheme.accentColors

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        val biometricText =
            stringResource(R.string.biometric_login_with_password)
        TextButton(
            biometricText,
            { onLoginWithPassword() },
            style = if (AppTheme.isDarkTheme) ButtonStyle.Secondary else ButtonStyle.Primary,
            isLoading = false,
            color = buttonColors.color,
        )

        // The biometric button is shown only when biometric information exists; otherwise only the
        // password button is shown.
        if (biometricsInformation != null) {
            Spacer(Modifier.width(8.dp))
            Surface(
                onClick = { onBiometricLogin() },
                modifier = Modifier.size(42.dp),
                shape = RoundedCornerShape(42.dp),
                color = buttonColors.color,
            ) {
                BiometricIcon(biometricsInformation, buttonColors)
            }
        }
    }
}

@Composable
internal fun LoginContent(
    state: WebAuthnLoginState,
    onPrimaryAction: () -> Unit,
    onPinChanged: (String) -> Unit,
    onSecondaryAction: () -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier.Companion
            .fillMaxSize()
            .pinInputModifier(),
    ) {
        PinLoginContentWrapper(
            state = state,
            onPrimaryAction = onPrimaryAction,
            onTextChange = onPinChanged,
            onSecondaryAction = onSecondaryAction,
        )
    }
}
