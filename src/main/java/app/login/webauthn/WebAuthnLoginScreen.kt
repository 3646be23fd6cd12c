/*
 * Renders the PIN and biometric login screen from the state flow of WebAuthnLoginViewModel and
 * turns state changes into the caller's navigation callbacks. WebAuthnLoginScreen collects the
 * state and crossfades between the async loading content and LoginContent. Its effects react to a
 * successful response, an incorrect PIN or an unrecoverable error by calling the caller's
 * callbacks and reducing the state with ClearSessionUpdate. LoginContent wraps PinLoginBox, which
 * lays out the logo, the PIN field, the error header and the BiometricLoginButton footer. User
 * input goes back to the model as onPinChanged, onLoginClicked and the biometric signature calls.
 */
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
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import app.arch.Success
import app.async.AsyncStateContent
import app.info.BiometricType
import app.session.auth.AuthenticationMethod
import nz.alrevia.app.biometrics.BiometricSignaturePrompt
import app.info.BiometricsInformation
import login.pin.PinInputModifier
import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel
import app.ui.ButtonStyle
import app.ui.TextButton
import app.theme.AppTheme
import nz.alrevia.core.ui.util.toUiText
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import login.reauthentication.animatedHeaderContent
import pinfield.PinField

@Composable
fun WebAuthnLoginScreen(
    isLoadingPlaceholder: Boolean,
    onLoginSuccess: () -> Unit,
    onLoginWithPassword: (String?) -> Unit,
    model: WebAuthnLoginViewModel = hiltViewModel(),
) {
    // Every emission of the model's state flow recomposes the screen, and the effect keys below
    // are checked against the new values each time.
    val state by model.state.stateFlow.collectAsState()

    // The crossfade keys on isLoading only, so it animates when loading starts or ends and not on
    // other state changes.
    Crossfade(
        targetState = state.isLoading,
        modifier = Modifier.background(AppTheme.colors.background),
        label = "Loading Login Screen",
    ) { isLoading ->
        if (isLoading) {
            // While loading, the async content gets webAuthnResponse together with reset and
            // cancel actions bound to the model.
            AsyncStateContent(
                state.webAuthnResponse,
                ResetWebAuthnAction(model),
                CancelWebAuthnAction(model),
                "Loading Login Screen",
            )
        } else {
            // Arguments are positional. The password button maps to onPrimaryAction with a null
            // message, PIN edits map to onPinChanged, and the biometric button maps to
            // onSecondaryAction.
            LoginContent(
                state,
                { onLoginWithPassword(null) },
                { model.onPinChanged(it) },
                {
                    // The update is reduced before onLoginClicked is called, so the current method
                    // is already Biometric when the login starts.
                    model.state.reduce(CurrentMethodUpdate(AuthenticationMethod.Biometric))
                    model.onLoginClicked()
                },
            )
        }
    }

    // Keyed on the response, so onLoginSuccess runs once each time the login succeeds, not on every
    // recomposition.
    LaunchedEffect(state.webAuthnResponse) {
        // Only Success calls the callback; any other response value leaves this effect doing
        // nothing.
        if (state.webAuthnResponse is Success) onLoginSuccess()
    }

    // This is resolved during composition because stringResource is composable and cannot be
    // called inside the LaunchedEffect block.
    val loginDetailsEmptyError = stringResource(R.string.error_login_details_empty)
    // The effect re-runs only when pinIncorrect changes value, so a flag that stays true calls
    // onLoginWithPassword only once.
    LaunchedEffect(state.pinIncorrect) {
        if (state.pinIncorrect) {
            onLoginWithPassword(loginDetailsEmptyError)
            model.state.reduce(ClearSessionUpdate)
        }
    }

    // The message is computed in composition, outside the effect, and is null when no error is
    // set.
    val errorMsg = state.unrecoverableError?.toUiText()?.resolve()
    // Keyed on the error value, so a new error restarts the effect, and clearing the response
    // afterwards lets a repeat of the same error fire again.
    LaunchedEffect(state.unrecoverableError) {
        if (state.unrecoverableError != null) {
            onLoginWithPassword(errorMsg)
            model.state.reduce(ClearSessionUpdate)
        }
    }
    // The prompt stays composed only while promptForBiometrics is set; dismissing it clears the
    // flag in the store.
    if (state.promptForBiometrics) {
        // The second callback asks the model to load the signature for verification. When a
        // signature is verified, the state is reset first and then the signature is passed to the
        // model.
        BiometricSignaturePrompt(
            { model.state.reduce(ResetStateUpdate) },
            { model.loadBiometricSignatureForVerification() },
            { signature ->
                model.state.reduce(ResetStateUpdate)
                model.onBiometricSignatureVerified(signature)
            },
        )
    }

    // Starts the login once on first composition when requested by the caller.
    LaunchedEffect(true) {
        // When isLoadingPlaceholder is false, nothing starts here and the user has to press a
        // button. A later change of the flag does not re-run this block, because the key is
        // constant.
        if (isLoadingPlaceholder) {
            model.onLoginClicked()
        }
    }
}

/**
 * Shows the password text button. Only when biometricsInformation is non-null does it add an 8 dp
 * gap and a round accent button, whose icon is a face for BiometricType.Face and a fingerprint for
 * any other type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BiometricLoginButton(
    biometricsInformation: BiometricsInformation?,
    onLoginWithPassword: () -> Unit,
    onBiometricLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val buttonColor = AppTheme.colors.accent

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        val biometricText =
            stringResource(R.string.biometric_login_with_password)
        // The style follows the theme, Secondary in dark and Primary in light, while the colour
        // stays the accent in both.
        TextButton(
            biometricText,
            { onLoginWithPassword() },
            style = if (AppTheme.isDark) ButtonStyle.Secondary else ButtonStyle.Primary,
            color = buttonColor,
        )

        if (biometricsInformation != null) {
            Spacer(Modifier.width(8.dp))
            // A corner radius equal to the 42 dp size makes the surface a circle.
            Surface(
                onClick = { onBiometricLogin() },
                modifier = Modifier.size(42.dp),
                shape = RoundedCornerShape(42.dp),
                color = buttonColor,
            ) {
                Icon(
                    imageVector = if (biometricsInformation.type == BiometricType.Face) Icons.Filled.Face else Icons.Filled.Fingerprint,
                    contentDescription = stringResource(R.string.biometric_unlock_with_biometrics),
                    modifier = Modifier.padding(8.dp),
                    tint = AppTheme.colors.onAccent,
                )
            }
        }
    }
}

/**
 * Fills the screen, applies PinInputModifier to the whole box, and forwards the callbacks
 * unchanged to PinLoginBox, with onPinChanged passed as onTextChange.
 */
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
            .PinInputModifier(),
    ) {
        PinLoginBox(
            state = state,
            onPrimaryAction = onPrimaryAction,
            onTextChange = onPinChanged,
            onSecondaryAction = onSecondaryAction,
        )
    }
}

/**
 * The PIN login page: the logo, the PIN header and field when a PIN is registered, the wrong-PIN
 * error, and the footer with the password button (onPrimaryAction) and, when biometrics are
 * registered, the biometric button (onSecondaryAction).
 */
@Composable
internal fun PinLoginBox(
    state: WebAuthnLoginState,
    onPrimaryAction: () -> Unit,
    onTextChange: (String) -> Unit,
    onSecondaryAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(64.dp))
        // The logo follows the theme: the accent in the dark theme, the text colour in the light.
        Icon(
            painter = painterResource(R.drawable.ic_logotype),
            contentDescription = stringResource(R.string.content_description_alrevia_logo),
            modifier = Modifier.width(134.dp).padding(vertical = 8.dp),
            tint = if (AppTheme.isDark) AppTheme.colors.accent else AppTheme.colors.textPrimary,
        )
        // This spacer and the one after the error header both have weight 1f, so they split the
        // free height evenly and the PIN block sits midway between the logo and the footer.
        Spacer(Modifier.weight(1f))

        // The header and the field appear only when a PIN is one of the registered methods.
        if (AuthenticationMethod.Pin in state.resolvedMethods) {
            // The header string takes pinLength as a format argument, and the same length sets
            // maxLength on the field below.
            Text(
                text = stringResource(R.string.pin_login_header, state.pinLength),
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.heading,
            )
            // isError follows pinIncorrect, the same flag that sends the screen to the password
            // path in WebAuthnLoginScreen.
            PinField(
                pin = state.pin,
                onPinChange = onTextChange,
                maxLength = state.pinLength,
                modifier = Modifier.padding(horizontal = 16.dp),
                isError = state.pinIncorrect,
            )
            Spacer(Modifier.height(16.dp))
        }

        // Visibility depends on pinIncorrectError, which is a different field from pinIncorrect.
        // The content is built by animatedHeaderContent from the whole state.
        AnimatedVisibility(
            visible = state.pinIncorrectError != null,
            content = animatedHeaderContent(state),
        )
        Spacer(Modifier.weight(1f))

        // biometricsInformation is passed only when biometricsData is set. For example, if the
        // information is present but biometricsData is null, the button gets null and no biometric
        // icon is shown.
        BiometricLoginButton(
            biometricsInformation = state.biometricsInformation.takeIf { state.biometricsData != null },
            onLoginWithPassword = onPrimaryAction,
            onBiometricLogin = onSecondaryAction,
            modifier = Modifier.padding(bottom = 16.dp),
        )
    }
}
