/*
 * Renders the screen where the user picks how to sign in next time, driven by the view model's
 * state flow. A radio group writes the chosen option back into that state. The continue button
 * either records a missing-selection error, starts WebAuthn registration for biometrics, or calls
 * the PIN or password callback. Navigation for biometrics happens later, from an effect that
 * watches the registration outcome.
 */
package login.nexttime.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewModelScope
import biometrics.AuthenticationType
import app.ui.TextButton as Button
import app.ui.ButtonState
import feedback.ErrorText
import header.SectionHeader
import kotlinx.coroutines.launch
import loginoptions.LoginOption
import nz.alrevia.app.R
import nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel
import radiobutton.RadioButtonGroup
import app.arch.Loading
import app.arch.Success
import arch.update

@Composable
internal fun LoginNextTimeScreen(
    onBiometricsSelected: () -> Unit,
    onPinSelected: () -> Unit,
    onPasswordSelected: () -> Unit,
    viewModel: LoginNextTimeViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.stateFlow.collectAsState()
    // Horizontal inset in dp shared by the header and the footer; the radio group gets only top
    // padding.
    val screenPadding = 16

    // Only the first biometrics option among the enabled ones counts, and the value is null when
    // there is none.
    val activeAuth = state.enabledLoginOptions.filterIsInstance<LoginOption.Biometrics>().firstOrNull()?.biometrics?.authenticationType
    // A null or any other type falls to the PIN-only subtitle, for example when the list holds
    // only PIN and password options.
    val subtitle = when (activeAuth) {
        AuthenticationType.AUTHENTICATION_TYPE_BIOMETRIC_STRONG -> R.string.login_next_time_subtitle_fingerprint
        AuthenticationType.AUTHENTICATION_TYPE_BIOMETRIC_WEAK -> R.string.login_next_time_subtitle_face_unlock
        AuthenticationType.AUTHENTICATION_TYPE_UNKNOWN -> R.string.login_next_time_subtitle_unknown_biometrics
        else -> R.string.login_next_time_subtitle_pin_only
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .safeDrawingPadding()
            .padding(vertical = 16.dp),
    ) {
        val (content, footer) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    // The content column ends 42dp above the footer, so the footer's height
                    // decides how much room the options get.
                    bottom.linkTo(footer.top, margin = 42.dp)
                },
        ) {
            SectionHeader(
                title = stringResource(R.string.login_next_time_title),
                subtitle = stringResource(subtitle),
                modifier = Modifier.padding(horizontal = screenPadding.dp),
            )

            RadioButtonGroup(
                options = state.enabledLoginOptions.map { it.radioButtonOption() },
                onOptionSelected = { option ->
                    viewModel.state.update {
                        // Picking any option also clears a shown selection error, which hides the
                        // error text.
                        copy(
                            selectedLoginOption = option.value,
                            selectionError = null,
                        )
                    }
                },
                selectedValue = state.selectedLoginOption?.radioButtonOption(),
                modifier = Modifier
                    .padding(top = 32.dp),
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                }
                .padding(horizontal = screenPadding.dp),
        ) {
            AnimatedVisibility(
                visible = state.selectionError != null,
                modifier = Modifier
                    .padding(bottom = 16.dp),
            ) {
                // The content stays composed while the exit animation runs, and by then the error
                // is already null, so nothing is drawn.
                state.selectionError?.let {
                    ErrorText(
                        text = stringResource(it),
                    )
                }
            }
            // The first branch reads the flow's current value at click time, while the second uses
            // the state captured when this composition ran.
            Button(
                text = stringResource(R.string.button_continue),
                onClick = {
                    when (viewModel.state.stateFlow.value.selectedLoginOption) {
                        is LoginOption.Biometrics -> viewModel.viewModelScope.launch { viewModel.registerBiometricsForWebAuthn() }
                        // Pressing continue with nothing chosen only sets the error, and neither
                        // callback runs.
                        null -> viewModel.state.update {
                            copy(
                                selectionError = R.string.error_select_option,
                            )
                        }
                        else -> Unit
                    }
                    when (state.selectedLoginOption) {
                        is LoginOption.Pin -> onPinSelected()
                        // Password is matched by equality as a single object, whereas Pin is
                        // matched by type.
                        LoginOption.Password -> onPasswordSelected()
                        else -> Unit
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                state = if (state.webAuthnRegistration is Loading) ButtonState.Loading else ButtonState.Default,
            )
        }

        // Biometric login continues only once the WebAuthn registration has succeeded.
        LaunchedEffect(state.webAuthnRegistration) {
            // The effect reruns whenever the registration outcome changes, not on every
            // recomposition.
            if (state.webAuthnRegistration is Success) {
                onBiometricsSelected()
            }
        }
    }
}
