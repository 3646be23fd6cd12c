/*
 * Renders the security settings screen from a view model's state. SecurityScreen collects the
 * state flow and builds two list groups whose toggles and login footer reflect the registered
 * authentication methods. It passes them to SecurityScreenContent, which lays them out under a
 * toolbar with a forget-device button at the end. Pressing that button sets a saveable flag that
 * shows EnableDialog; confirming calls forgetDevice, and either answer clears the flag. When the
 * state's logout value becomes a Success, the screen calls onDeviceForgotten and reduces the
 * state, and the model is reloaded once when the screen enters composition.
 */
package app.confirm

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.arch.Success
import app.groups.ui.ListGroup
import app.groups.ui.ListItem
import app.groups.ui.NavigationGroups
import app.groups.ui.SettingsAction
import app.groups.ui.SlotVisibility
import app.navigation.route.Route
import app.account.biometricsRoute
import app.account.pinRoute
import app.navigation.SyraViaRoute
import app.theme.LocalIsDarkTheme
import app.ui.scaffold.AppScaffold as SettingsScaffold
import app.session.auth.AuthenticationMethod
import app.theme.AppTheme
import app.ui.ButtonStyle
import app.ui.TextButton
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel
import toolbar.Toolbar
import toolbar.rememberToolbarScrollBehavior

/**
 * Confirmation dialog; reports true when confirmed and false when dismissed.
 */
@Composable
fun EnableDialog(onResult: (Boolean) -> Unit) {
    // Maps the app's headline, body and label styles onto the Material slots that AlertDialog uses
    // for its title, text and buttons, so the dialog matches the app's fonts.
    val typography = Typography(
        headlineSmall = AppTheme.typography.headline,
        bodyMedium = AppTheme.typography.body,
        labelLarge = AppTheme.typography.label,
    )
    // Only the primary color comes from the app theme; every other role keeps the Material light
    // or dark defaults, chosen by AppTheme.isDark.
    val colorScheme = if (AppTheme.isDark) {
        darkColorScheme(primary = AppTheme.colors.primary)
    } else {
        lightColorScheme(primary = AppTheme.colors.primary)
    }
    MaterialTheme(colorScheme = colorScheme, typography = typography) {
        // The container color follows LocalIsDarkTheme, read inside the MaterialTheme block, while
        // the color scheme above follows AppTheme.isDark.
        val containerColor = if (LocalIsDarkTheme.current) {
            AppTheme.colors.darkSheetBackground
        } else {
            AppTheme.colors.sheetBackground
        }
        // Dismissing by tapping outside or pressing back reports false; ContinueButton and
        // CancelButton receive the same onResult, and the composables they return are invoked in
        // the button slots.
        AlertDialog(
            onDismissRequest = { onResult(false) },
            confirmButton = { ContinueButton(onResult)() },
            dismissButton = { CancelButton(onResult)() },
            title = SecuritySettingsComposables.forgetDeviceTitle,
            text = SecuritySettingsComposables.forgetDeviceDescription,
            containerColor = containerColor,
        )
    }
}

/**
 * Holds no state of its own: all content arrives through groups, and navigation, back and the
 * forget-device press are forwarded to the caller's lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecurityScreenContent(
    groups: List<ListGroup>,
    navigateTo: (Route) -> Unit,
    onBack: () -> Unit,
    onDeletePressed: () -> Unit,
) {
    // The same scroll behavior feeds both the toolbar and the scaffold's nestedScroll modifier, so
    // scrolling the column can drive the toolbar.
    val scrollBehavior = rememberToolbarScrollBehavior()
    // Navigation bar and keyboard insets are applied to the whole scaffold so content stays clear
    // of both.
    SettingsScaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .navigationBarsPadding()
            .imePadding(),
        topBar = {
            Toolbar(
                title = stringResource(R.string.setting_security),
                onBack = onBack,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding)
        ) {
            // The groups come first and the button after them inside the scrolling column, so the
            // button is reached by scrolling to the end of the list.
            NavigationGroups(groups, navigateTo)
            TextButton(
                text = stringResource(R.string.forget_this_device),
                onClick = onDeletePressed,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp),
                style = ButtonStyle.Secondary,
            )
        }
    }
}

/**
 * Security settings screen with the biometric and PIN toggles.
 */
@Composable
fun SecurityScreen(
    navigateTo: (Route) -> Unit,
    onBackPress: () -> Unit,
    onDeviceForgotten: () -> Unit,
    model: SecuritySettingsViewModel = hiltViewModel()
) {
    // Each new state from the flow triggers recomposition, so labels, toggles and footer always
    // show the latest registered methods.
    val state by model.uiState.stateFlow.collectAsState()
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    val showEnableDialog = rememberSaveable { mutableStateOf(false) }

    // Back is always intercepted and routed to onBackPress, the same callback the toolbar's back
    // arrow uses.
    BackHandler(enabled = true) {
        onBackPress()
    }

    // The biometric label strips a trailing "unlock" from methodName, trims and capitalizes it, so
    // "face unlock" becomes "Face", while the footers pass the raw name. Each toggle is On only
    // when its method is in registeredMethods.
    SecurityScreenContent(
        groups = listOf(
            ListGroup(
                title = ResourceString(R.string.setting_group_login),
                listItems = listOf(
                    ListItem(
                        label = ResourceString(
                            R.string.setting_biometrics,
                            state.biometricsInfo.methodName
                                .removeSuffix("unlock")
                                .trim()
                                .capitalize(Locale.current)
                        ),
                        action = SettingsAction.Navigate(biometricsRoute()),
                        onOffState = if (state.registeredMethods.contains(AuthenticationMethod.Biometric)) {
                            SlotVisibility.On
                        } else {
                            SlotVisibility.Off
                        },
                        displayRules = ToggleBiometricCallback(state)
                    ),
                    ListItem(
                        R.string.setting_pin,
                        route = pinRoute(),
                        onOffState = if (state.registeredMethods.contains(AuthenticationMethod.Pin)) {
                            SlotVisibility.On
                        } else {
                            SlotVisibility.Off
                        }
                    )
                ),
                footer = when {
                    // This branch must come first, because a set holding both methods would also
                    // match the single-method branches below; for example {Biometric, Pin} gives
                    // the both footer, {Pin} the PIN-only footer and an empty set the none footer.
                    state.registeredMethods.containsAll(listOf(AuthenticationMethod.Biometric, AuthenticationMethod.Pin)) -> {
                        ResourceString(
                            R.string.login_setting_footer_both,
                            state.biometricsInfo.methodName
                        )
                    }

                    // Reached only when Pin is absent, since the case with both methods was taken
                    // above.
                    state.registeredMethods.contains(AuthenticationMethod.Biometric) -> {
                        ResourceString(
                            R.string.login_setting_footer_biometric_only,
                            state.biometricsInfo.methodName
                        )
                    }

                    // Reached only when Biometric is absent.
                    state.registeredMethods.contains(AuthenticationMethod.Pin) -> {
                        ResourceString(R.string.login_setting_footer_pin_only)
                    }

                    else -> ResourceString(R.string.login_setting_footer_none)
                }
            ),
            ListGroup(
                title = R.string.setting_group_account_sec,
                listItems = listOf(
                    ListItem(
                        R.string.setting_2fa,
                        route = SyraViaRoute("account/security", R.string.setting_2fa),
                        onOffState = if (state.loginRequired) SlotVisibility.On else SlotVisibility.Off
                    ),
                    ListItem(
                        R.string.setting_change_password,
                        route = SyraViaRoute("account/change-password", R.string.setting_change_password)
                    )
                )
            ),
        ),
        navigateTo = navigateTo,
        onBack = onBackPress,
        onDeletePressed = {
            showEnableDialog.value = true
        },
    )
    // The dialog is composed only while the flag is set; clearing the flag in onResult removes it
    // after either answer.
    if (showEnableDialog.value) {
        EnableDialog(
            onResult = { yes ->
                if (yes) {
                    // forgetDevice runs only on confirmation; leaving the screen waits for
                    // state.logout instead of happening here.
                    model.forgetDevice()
                }
                showEnableDialog.value = false
            }
        )
    }

    // Keyed on state.logout, so the effect restarts whenever that value changes; on Success it
    // notifies the caller first and then reduces the state with LoginOptionsUpdate.
    LaunchedEffect(state.logout) {
        if (state.logout is Success<*>) {
            onDeviceForgotten()
            model.uiState.reduce(LoginOptionsUpdate(model))
        }
    }

    // A constant key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        model.reload()
    }
}
