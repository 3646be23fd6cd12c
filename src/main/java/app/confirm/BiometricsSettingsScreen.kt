/*
 * Drives the biometric login switch from the store of the security settings view model. The screen
 * collects that store's state, launches the enable and disable work in the view model's scope, and
 * answers each update outcome with either a snackbar or a request to reauthenticate. A
 * reauthentication comes back through the reauthenticated flag, which starts the enable again with
 * that flag set. The order is: switch on, a retryable failure, onResult, the flag turns true, then
 * the enable runs again.
 */
package app.confirm

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.arch.Fail
import app.debug.toggle.SwitchComponents.LabeledSwitch
import app.notifications.isRetryable
import app.session.auth.AuthenticationMethod
import app.theme.AppTheme
import app.ui.insets.barInsets
import app.ui.previews.listItemWithSlots
import app.ui.snackbar.SnackbarHost
import kotlinx.coroutines.launch
import nz.alrevia.app.R
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel
import toolbar.defaultToolbarColors
import toolbar.simpleToolbar

/**
 * Screen for turning biometric login on and off. Turning it on saves biometrics as a login method
 * for this device; when the backend refuses that until the user has logged in again, the screen
 * asks for reauthentication through [onResult], and once [reauthenticated] comes back true the
 * method is marked as verified by the user.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BiometricsSettingsScreen(
    reauthenticated: Boolean,
    onResult: (String) -> Unit,
    onBack: () -> Unit,
    model: SecuritySettingsViewModel = hiltViewModel(),
) {
    // System back goes through the same handler as the toolbar back button.
    BackHandler(enabled = true) {
        onBack()
    }

    // The store's StateFlow is collected as Compose state, so each reduce recomposes the screen.
    val state by model.uiState.stateFlow.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The same object supplies the nested scroll connection and the toolbar colours below.
    val scrollBehavior = defaultToolbarColors()
    // Removes a trailing "unlock", trims and capitalises the name for the title; for example, a
    // method name of "face unlock" becomes "Face".
    val methodName = state.biometricsInfo.methodName.removeSuffix("unlock").trim().capitalize(Locale.current)

    // A successful reauthentication completes the switch-on that asked for it. The route resets
    // its flag at once, so the work runs in the view model's scope, which that reset does not end.
    LaunchedEffect(reauthenticated) {
        // Only a true value does anything; the effect also runs on first composition and when the
        // flag flips back to false, and does nothing then.
        if (reauthenticated) {
            model.viewModelScope.launch { enableBiometrics(model, reauthenticated = true) }
        }
    }

    // The string is resolved during composition, because stringResource cannot be called inside
    // the effect.
    val failMessage = state.biometricsUpdateFailMessage?.let { stringResource(it) }
    // Keyed on the outcome, so each failed update shows one snackbar or one reauthentication.
    LaunchedEffect(state.biometricsRegisteredAsync) {
        val outcome = state.biometricsRegisteredAsync
        // A retryable failure asks for reauthentication only before one has happened, so a failure
        // after reauthenticating goes to the snackbar, if a message is set, instead of asking
        // again.
        if (outcome is Fail && outcome.isRetryable() && !reauthenticated) {
            onResult("biometrics_settings")
        } else if (failMessage != null) {
            // showSnackbar suspends until the snackbar is dismissed; a new outcome restarts the
            // effect, which cancels the pending snackbar.
            snackbarHostState.showSnackbar(failMessage)
        }
    }

    // The scaffold's padding values keep the column clear of the toolbar and the snackbar host.
    listItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .barInsets(),
        topBar = {
            simpleToolbar(
                title = stringResource(R.string.setting_biometrics, methodName),
                onBackPress = onBack,
                colors = scrollBehavior,
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Text(
                text = stringResource(R.string.biometric_unlock_description),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.primary,
            )
            // Biometrics can only be turned on where the device has an enrolled biometric; once on,
            // it can always be turned off.
            LabeledSwitch(
                label = stringResource(R.string.biometric_unlock_with_biometrics),
                checked = state.biometricsEnabled,
                enabled = state.biometricsEnabled || (state.biometricsAvailable && state.biometricsEnrolled),
                onClick = { enabled ->
                    if (enabled) {
                        // The flag is passed as it stands now, so one enable path serves both a
                        // plain switch-on and a switch-on after a reauthentication.
                        model.viewModelScope.launch { enableBiometrics(model, reauthenticated) }
                    } else {
                        // Unlike switching on, switching off makes no immediate state update; the
                        // switch follows state.biometricsEnabled.
                        model.viewModelScope.launch {
                            // save deregisters the key with the backend and drops it here.
                            model.webAuthnRepository.save(AuthenticationMethod.Biometric)
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Shows biometrics as registered at once and saves it (or marks it verified after a
 * reauthentication); a failure puts the methods registered before back.
 */
private suspend fun enableBiometrics(model: SecuritySettingsViewModel, reauthenticated: Boolean) {
    // The methods are read before the immediate update, so a failed save can put back exactly this
    // list.
    val registeredMethods = model.uiState.stateFlow.value.registeredMethods
    // The update is applied before any request, so the switch shows as on at once.
    model.uiState.reduce(AddBiometricMethodUpdate)
    // The coroutine object is built and invoked at once, and it is handed the saved list to
    // restore if the save fails.
    ReauthenticationCoroutine(model, reauthenticated, registeredMethods)()
}
