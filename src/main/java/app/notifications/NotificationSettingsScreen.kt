/*
 * Builds the notification settings screen: NotificationSettingsScreen connects a Hilt view model
 * to the stateless NotificationSettingsContent, which draws a toolbar, a snackbar host and a body
 * that crossfades between states derived from loading and failure. The push and email toggles both
 * call the view model's updateCategory and differ only in the channel they pass. Side effects are
 * keyed on state fields: a changed, non-null updateError shows a snackbar, and
 * reauthenticationRequired becoming true calls onReauthenticate. AnnotationApplierSupport draws
 * one category's text and switches, and NotificationCategoryRow draws a banner whose action
 * forwards a click.
 */
package app.notifications

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding as screenPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.arch.Fail
import app.ui.ActionBanner as MessageCard
import app.ui.insets.barInsets as screenInsets
import network.model.NotificationChannel2 as NotificationChannel
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LifecycleEffect
import nz.alrevia.core.ui.util.openNotificationSettings
import app.ui.previews.listItemWithSlots as ListItemWithSlots
import app.ui.snackbar.SnackbarHost
import app.theme.AppTheme
import app.async.toFailureKind as toErrorCategory
import app.debug.toggle.SwitchComponents.LabeledSwitch
import nz.alrevia.feature.account.settings.notifications.NotificationSettingsViewModel
import toolbar.defaultToolbarColors
import toolbar.simpleToolbar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun NotificationSettingsContent(
    state: NotificationSettingsState,
    onBackPress: () -> Unit,
    onToggle: (NotificationCategory, Boolean) -> Unit,
    onSecondaryToggle: (NotificationCategory, Boolean) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onReauthenticate: (String) -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val toolbarColors = defaultToolbarColors()
    // Recomputed only when state changes, and loading takes precedence over failure. For example,
    // settingsLoading=true gives Shown even if settings is a Fail; settingsLoading=false with a
    // Fail gives FullScreenError carrying the mapped error category; anything else gives Hidden.
    val fullScreenState =
        remember(state) {
            if (state.settingsLoading) {
                FullScreenState.Shown
            } else {
                val it = state.settings
                if (it is Fail) {
                    FullScreenState.FullScreenError(it.error.toErrorCategory())
                } else {
                    FullScreenState.Hidden
                }
            }
        }

    ListItemWithSlots(
        modifier = Modifier.fillMaxSize().nestedScroll(toolbarColors.nestedScrollConnection).screenPadding().screenInsets(),
        topBar = {
            simpleToolbar(
                title = stringResource(R.string.notifications),
                onBackPress = onBackPress,
                colors = toolbarColors,
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // The lambda receives the state Crossfade is currently drawing, which during a
                // transition can be the outgoing one, so newFullScreenState is passed on instead
                // of fullScreenState.
                Crossfade(
                    targetState = fullScreenState,
                    modifier = Modifier.fillMaxSize(),
                    label = "Loading Notification Settings Screen",
                ) { newFullScreenState ->
                    NotificationSettingsStateContent(
                        state = state,
                        onBack = onBack,
                        onToggle = onToggle,
                        onSecondaryToggle = onSecondaryToggle,
                        onRetry = onRetry,
                        fullScreenState = newFullScreenState,
                    )
                }

                // Resolved here during composition because stringResource is composable and cannot
                // be called from the effect's coroutine.
                val messageGeneric = stringResource(R.string.notifications_popup_error)
                // Restarts only when updateError changes, so an identical error value arriving
                // twice in a row shows one snackbar; a new key cancels a snackbar still suspended
                // in showSnackbar.
                LaunchedEffect(
                    key1 =
                        state.updateError,
                    block = {
                        if (state.updateError != null) {
                            snackbarHostState.showSnackbar(messageGeneric)
                        }
                    },
                )

                // A null value counts as false through the == true check, and the callback fires
                // again only after the flag changes away from true and back.
                LaunchedEffect(
                    key1 =
                        state.reauthenticationRequired,
                    block = {
                        if (state.reauthenticationRequired == true) {
                            onReauthenticate("notification_settings")
                        }
                    },
                )
            }
        },
    )
}
/**
 * Single category item with title, description, and optional toggle
 */
@Composable
public fun AnnotationApplierSupport(
    category: NotificationCategory,
    onToggle: (Boolean) -> Unit,
    onSecondaryToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the whole column, while the texts keep their own fixed
    // paddings.
    Column(
        modifier = modifier,
    ) {
        // Title
        Text(
            text = category.title,
            modifier = Modifier.padding(end = 16.dp),
            style = AppTheme.typography.title,
        )

        // Description
        Text(
            text = category.description,
            modifier = Modifier.padding(top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        if (category.pushAvailable) {
            // Shown only when push is available; the switch's checked state comes from pushEnabled
            // and its new Boolean value goes to onToggle.
            LabeledSwitch(
                label = stringResource(R.string.label_notification),
                checked = category.pushEnabled,
                onClick = onToggle,
            )
        }
        if (category.emailAvailable) {
            // Independent of the push switch, so a category can show both switches, either one or
            // neither.
            LabeledSwitch(
                label = stringResource(R.string.label_email),
                checked = category.emailEnabled,
                onClick = onSecondaryToggle,
            )
        }
    }
}

/**
 * The banner takes all three texts from string resources, so it has no inputs besides the click
 * callback and modifier.
 */
@Composable
public fun NotificationCategoryRow(
    onPreferenceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = stringResource(R.string.push_disabled_title)
    val text1 = stringResource(R.string.push_disabled_description)
    val text2 = stringResource(R.string.take_me_to_settings)
    MessageCard(
        title = text,
        body = text1,
        modifier = modifier,
        action = text2,
        onAction = { onPreferenceClick() },
    )
}

@Composable
internal fun NotificationSettingsScreen(
    viewModel: NotificationSettingsViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
    onReauthenticate: (String) -> Unit,
    hasPendingUpdate: Boolean,
) {
    // Recomposes the screen each time the view model's state flow emits.
    val uiState by viewModel.uiState.stateFlow.collectAsState()
    val context = LocalContext.current

    // Only a reported RESUMED state triggers a refresh; every other lifecycle state is ignored.
    LifecycleEffect { lifecycleState ->
        if (lifecycleState == Lifecycle.State.RESUMED) viewModel.refreshEnabledState()
    }

    // Both toggle lambdas take the same category and enabled values and differ only in choosing
    // Push or Email as the channel.
    NotificationSettingsContent(
        state = uiState,
        onBackPress = onBackPress,
        onToggle = { category, enabled ->
            viewModel.updateCategory(
                category = category,
                enabled = enabled,
                channel = NotificationChannel.Push,
            )
        },
        onSecondaryToggle = { category, enabled ->
            viewModel.updateCategory(
                category = category,
                enabled = enabled,
                channel = NotificationChannel.Email,
            )
        },
        onRetry = { viewModel.loadSettings() },
        onBack = { openNotificationSettings(context) },
        onReauthenticate = onReauthenticate,
    )

    // Applies the stored pending update from the view model's current state, then clears it
    LaunchedEffect(key1 = hasPendingUpdate) {
        if (hasPendingUpdate) {
            // Reads the state flow's value at the moment the effect runs instead of the collected
            // uiState.
            val pending = viewModel.uiState.stateFlow.value.pendingUpdate
            if (pending != null) {
                viewModel.updateCategory(
                    category = pending.category,
                    enabled = pending.enabled,
                    channel = pending.channel,
                )
                // Clearing pendingUpdate means a later run of this effect with hasPendingUpdate
                // still true finds null and does not apply the same update twice.
                viewModel.uiState.reduce { it.copy(pendingUpdate = null) }
            }
        }
    }
}
