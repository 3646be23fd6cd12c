/*
 * Renders the PIN settings screen: a subtitle, a switch that turns the PIN on or off, and a Change
 * PIN button shown only while the PIN is on. PinSettingsScreen collects the view model's state and
 * hands it, with the callbacks, to PinSettingsScreenContent, which leaves the actual toggle and
 * change to the caller. A local flag records whether the last action was Change PIN. A snackbar
 * reports each later change of pinEnabled with a message chosen by that flag.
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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.confirm.SecuritySettingsState
import app.debug.toggle.SwitchComponents.LabeledSwitch
import app.theme.AppTheme
import app.ui.IconTextButton
import androidx.compose.foundation.layout.imePadding as screenDefaults
import app.ui.insets.barInsets as screenInsets
import app.ui.previews.listItemWithSlots
import app.ui.snackbar.SnackbarHost
import kotlinx.coroutines.flow.drop
import nz.alrevia.app.R
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel
import toolbar.defaultToolbarColors
import toolbar.simpleToolbar

/**
 * Screen for managing PIN settings.
 */
@Composable
fun PinSettingsScreen(
    onPinToggle: (Boolean) -> Unit,
    onChangePin: () -> Unit,
    onBackPress: () -> Unit,
    model: SecuritySettingsViewModel = hiltViewModel()
) {
    // Back presses always go to onBackPress, the same callback the toolbar's back button gets, so
    // both exits behave alike.
    BackHandler(enabled = true) {
        onBackPress()
    }

    // The State itself is passed on, not its value, so the content reads state.value where needed
    // and the LaunchedEffect can be keyed on this one object.
    val state = model.uiState.stateFlow.collectAsState()
    PinSettingsScreenContent(state, onBackPress, onPinToggle, onChangePin)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PinSettingsScreenContent(
    state: State<SecuritySettingsState>,
    onBackPress: () -> Unit,
    onPinToggle: (Boolean) -> Unit,
    onChangePin: () -> Unit,
) {
    // Remembered so the snackbar host and its queue survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollBehavior = defaultToolbarColors()
    val context = LocalContext.current
    // Set to true when Change PIN is tapped and to false when the switch is used; it decides which
    // message the next pinEnabled change gets.
    val showPinChangedFlag = remember { mutableStateOf(false) }

    // Keyed on the State object, so collection starts once and restarts only if a different State
    // is passed in. showSnackbar suspends until the snackbar goes away, so the next change is
    // handled only after that.
    LaunchedEffect(state) {
        // The first emission is the current value, so only later changes show a snackbar
        snapshotFlow { state.value.pinEnabled }
            .drop(1)
            .collect { pinEnabled ->
                if (!showPinChangedFlag.value) {
                    // Switch path: for example, pinEnabled going from false to true with the flag
                    // false shows the turned-on message.
                    val message =
                        if (pinEnabled) {
                            context.getString(R.string.pin_settings_turned_on)
                        } else {
                            context.getString(R.string.pin_settings_turned_off)
                        }
                    snackbarHostState.showSnackbar(message)
                } else {
                    // Change PIN path: only a change to true shows the changed message and clears
                    // the flag; a change to false shows nothing and leaves the flag set.
                    if (pinEnabled) {
                        showPinChangedFlag.value = false
                        snackbarHostState.showSnackbar(context.getString(R.string.pin_settings_changed))
                    }
                }
            }
    }

    listItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .screenInsets()
            .screenDefaults(),
        topBar = {
            simpleToolbar(
                stringResource(R.string.pin_settings_title),
                onBackPress,
                Modifier,
                scrollBehavior
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
    ) { paddingValues ->
        val typography = AppTheme.typography
        val colors = AppTheme.colors
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
        ) {
            Text(
                text = stringResource(R.string.pin_settings_subtitle),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colors.textSecondary,
                style = typography.primary
            )

            // Clearing the flag before the callback makes the resulting pinEnabled change report
            // on or off rather than changed.
            LabeledSwitch(
                label = stringResource(R.string.label_pin_switch),
                onClick = { enabled ->
                    showPinChangedFlag.value = false
                    onPinToggle(enabled)
                },
                checked = state.value.pinEnabled,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 16.dp)
            )

            // Change PIN is offered only while a PIN is on.
            if (state.value.pinEnabled) {
                IconTextButton(
                    text = stringResource(R.string.label_change_pin),
                    onClick = {
                        showPinChangedFlag.value = true
                        onChangePin()
                    },
                    modifier = Modifier
                        .padding(start = 4.dp, top = 20.dp),
                )
            }
        }
    }
}
