/*
 * Draws the PIN confirmation step and cross-fades to a loader while WebAuthn is in use. The view
 * model's state flow drives the screen. ConfirmPinInputChanged feeds edits back, and one animated
 * alpha fades the form out while the loader and drag handle fade in. A launched effect reacts to
 * each change of the registration result, and on entry the screen records itself as screen 2 in
 * shared state.
 */
package app.pin2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.ui.modifier.screenContent
import app.ui.toolbar.DragHandle
import ui.loading.PineappleLoader
import nz.alrevia.app.R
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
fun PinConfirmScreen(onBackPress: () -> Unit, onPinRegistered: () -> Unit, viewModel: PinRegistrationViewModel, modifier: Modifier = Modifier) {
    val state = viewModel.state.stateFlow.collectAsState()

    BoxWithConstraints {
        // Animates toward 0 when WebAuthn is used, so the form fades out, and toward 1 otherwise.
        val alphaValue = animateFloatAsState(
            if (state.value.usesWebAuthn) 0f else 1f,
        )
        PinScreen(
            state.value.confirmedPin,
            ConfirmPinInputChanged(viewModel),
            stringResource(R.string.confirm_pin_title),
            stringResource(R.string.confirm_pin_subtitle),
            state.value.pinLength,
            modifier
                .screenContent()
                .widthIn(min = maxWidth * 0.8f)
                .graphicsLayer(
                    remember(alphaValue) { AlphaFromStateLayer(alphaValue) }
                )
            ,
            state.value.confirmedPinError?.let {
                stringResource(it)
            },
            onBackPress,
        )

        // The loader exists only while the form is not fully opaque. At form alpha 0.6 the loader
        // draws at 0.4, and at 0 it is fully shown.
        if (alphaValue.value != 1f) {
            with(this@BoxWithConstraints) {
                PinConfirmLoading(
                    scope = this,
                    alpha = alphaValue.value,
                )
            }
        }
    }

    // Keyed on the registration result, so the effect runs again on each change, for example from
    // Loading to Success.
    LaunchedEffect(state.value.webAuthnRegistration) {
        PinConfirmEffect(onPinRegistered, viewModel, state)
    }

    // The constant key makes this run once, when the screen enters composition.
    LaunchedEffect(true) {
        viewModel.state.reduce(SetScreen(screen = 2))
    }
}

/**
 * Draws a centred loader and a top drag handle inside the caller's box, each at one minus alpha,
 * so they appear as the form fades out.
 */
@Composable
fun PinConfirmLoading(
    scope: BoxScope,
    alpha: Float,
) {
    with(scope) {
        PineappleLoader(
            contentDescription = "Loading Pin Confirm Screen",
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer(
                    remember(alpha) { InverseAlphaLayer(alpha) }
                ),
            color = InfoSheetLocals.viewModelFactory.current.checkedThumbColor(),
        )
    }

    with(scope) {
        Box(
            Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter)
                .size(56.dp)
                .graphicsLayer(
                    remember(alpha) { InverseAlphaLayerCopy(alpha) }
                ),
        ) {
            DragHandle(modifier = Modifier.align(Alignment.Center))
        }
    }
}
