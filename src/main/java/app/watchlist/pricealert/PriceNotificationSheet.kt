/*
 * Renders a sheet for setting, updating or deleting a price notification on one fund, backed by a
 * Hilt-provided view model. PriceNotificationSheet collects the model's state flow and hands it to
 * the stateless PriceNotificationContent, turning each UI callback into a model call or a
 * SetPriceThreshold reducer action, so the price field only ever shows what the state holds.
 * PriceNotificationEffects watches that same state, reporting the fund id to the model and telling
 * the caller when a create or delete has succeeded. A separate one-time effect waits for the
 * required state to load before logging an analytics event.
 */
package app.watchlist.pricealert

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.first
import app.analytics.PriceAlertEvent
import app.analytics.PriceAlertEvent.PriceAlertAction
import app.arch.Loading
import app.arch.Success
import app.currency.toCurrencyCode
import app.theme.AppTheme
import app.ui.ButtonState
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui.toolbar.CloseButton
import app.ui.toolbar.TopBar
import app.ui.textfield.InputStatus
import app.ui.textfield.ThemedTextField
import app.textlinks.LinkedText
import app.textlinks.TextLink
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.DecimalInputTransformation
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.core.ui.util.openAppSettings
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel

/**
 * Each LaunchedEffect restarts only when its key changes, so onFundIdChanged runs on first
 * composition and again whenever the label changes, and the create and delete callbacks fire only
 * when their response key changes to a Success; a recomposition with the same response does not
 * fire them again.
 */
@Composable
internal fun PriceNotificationEffects(label: String, state: PriceNotificationState, onNotificationCreated: () -> Unit, onNotificationDeleted: () -> Unit, onFundIdChanged: (String) -> Unit) {
    LaunchedEffect(label) { onFundIdChanged(label) }
    LaunchedEffect(state.priceNotificationResponse) { if (state.priceNotificationResponse is Success) onNotificationCreated() }
    LaunchedEffect(state.priceNotificationDeleteResponse) { if (state.priceNotificationDeleteResponse is Success) onNotificationDeleted() }
}

/**
 * Whether requiredState holds an existing notification picks the title, the main button text and
 * whether Delete is shown; until requiredState has a value it is treated as a new notification.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
internal fun PriceNotificationContent(state: PriceNotificationState, onPriceChanged: (String) -> Unit, onClosePress: () -> Unit, onSetNotification: () -> Unit, onDelete: () -> Unit, onSettingsClick: () -> Unit, onLearnMore: () -> Unit) {
    Column(modifier = Modifier.navigationBarsPadding().imePadding().fillMaxWidth().padding(16.dp)) {
        val existing = state.requiredState.value?.existingPriceNotification
        TopBar(title = if (existing == null) stringResource(R.string.title_price_notification_new) else stringResource(R.string.title_price_notification_edit), leading = { CloseButton(onClick = onClosePress) })
        // The settings link is tagged so a tap on it can be told apart from a tap on the rest of the text
        val body = buildAnnotatedString {
            // A null symbol is passed to the format string as an empty string.
            append(stringResource(R.string.body_price_notification, state.symbol ?: ""))
            // The settings prompt and its link are appended only when notifications are disabled.
            if (!state.notificationsEnabled) {
                append(stringResource(R.string.price_notifications_not_enabled_message))
                val settingsLink = stringResource(R.string.price_notifications_not_enabled_link)
                withStyle(SpanStyle(color = AppTheme.colors.link)) {
                    withAnnotation("SETTINGS_LINK", "SETTINGS_LINK") { append(settingsLink) }
                }
            }
        }
        // Settings are also offered as a custom accessibility action, because a screen reader user
        // cannot tap a character offset inside the text.
        val pushHint = stringResource(R.string.content_desc_enable_push_notifications)
        // onClick receives the tapped character offset, and only an offset inside the
        // SETTINGS_LINK range opens settings; taps elsewhere in the text do nothing.
        ClickableText(
            text = body,
            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp).semantics { customActions = listOf(CustomAccessibilityAction(pushHint) { onSettingsClick(); true }) },
            style = AppTheme.typography.body,
            onClick = { offset -> if (body.hasStringAnnotations("SETTINGS_LINK", offset, offset)) onSettingsClick() }
        )
        // An error body can be read only once, so the message is taken once for each response.
        val errorMessage = remember(state.priceNotificationResponse, state.priceNotificationDeleteResponse) { state.errorMessage() }
        // The field shows the error status whenever errorMessage is non-null, and the
        // transformation changes only how the digits are displayed, not the value sent to
        // onPriceChanged.
        ThemedTextField(
            value = state.priceThreshold,
            onValueChange = onPriceChanged,
            label = stringResource(R.string.label_price),
            status = if (errorMessage == null) InputStatus.Default else InputStatus.Error,
            supportingText = errorMessage?.resolve(),
            trailingContent = {
                val currency = state.requiredState.value?.currency?.toCurrencyCode()?.name ?: ""
                Text(currency, modifier = Modifier.padding(end = 16.dp), style = AppTheme.typography.body)
            },
            visualTransformation = DecimalInputTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
        )
        // A null priceMessage still renders an empty caption, so the layout below does not shift
        // when a message appears.
        Text(state.priceMessage?.resolve() ?: "", modifier = Modifier.padding(top = 6.dp), color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
        // The learn-more span is tagged LEARN_LINK so that LinkedText can match it to the TextLink
        // below.
        val disclaimer = buildAnnotatedString {
            append(stringResource(R.string.price_delay_disclaimer))
            append(" ")
            val learnMore = stringResource(R.string.learn_more_link)
            withStyle(SpanStyle(color = AppTheme.colors.link)) {
                withAnnotation("LEARN_LINK", "LEARN_LINK") { append(learnMore) }
            }
        }
        // The TextLink tag must equal the annotation tag in the disclaimer, or the link text is
        // styled but not clickable.
        LinkedText(fullText = disclaimer, links = listOf(TextLink("LEARN_LINK", { onLearnMore() }, null)), modifier = Modifier.padding(vertical = 16.dp), style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary))
        // The button shows a loading state for as long as state.isLoading is true.
        TextButton(text = if (state.requiredState.value?.existingPriceNotification == null) stringResource(R.string.set_notification) else stringResource(R.string.update_notification), onClick = onSetNotification, modifier = Modifier.fillMaxWidth().padding(top = 16.dp), state = if (state.isLoading) ButtonState.Loading else ButtonState.Default)
        if (state.requiredState.value?.existingPriceNotification != null) {
            // Delete is hidden with an animation while a request is loading, and it reappears once
            // loading ends.
            AnimatedVisibility(visible = !state.isLoading) {
                TextButton(text = stringResource(R.string.delete), onClick = onDelete, modifier = Modifier.fillMaxWidth().padding(top = 16.dp), state = if (state.priceNotificationResponse is Loading) ButtonState.Loading else ButtonState.Default, style = ButtonStyle.Secondary)
            }
        }
    }
}

/**
 * fundId identifies the fund for analytics and for the model; the model defaults to a Hilt view
 * model.
 */
@Composable
fun PriceNotificationSheet(onClosePress: () -> Unit, onNotificationCreated: () -> Unit, onNotificationDeleted: () -> Unit, onOpenLearnMore: (String) -> Unit, fundId: String, model: PriceNotificationViewModel = hiltViewModel()) {
    // The delegate recomposes the sheet on each new state emitted by the flow.
    val state by model.state.stateFlow.collectAsState()
    // The context is read during composition so the settings lambda can use it later, outside
    // composition.
    val ctx = LocalContext.current
    // The learn-more lambda reads state.helpUrl when it is tapped, so it gets the current URL
    // rather than the one from the first composition.
    PriceNotificationContent(state, onPriceChanged = { model.state.reduce(SetPriceThreshold(it)) }, onClosePress = onClosePress, onSetNotification = { model.createPriceNotification() }, onDelete = { model.deletePriceNotification() }, onSettingsClick = { ctx.openAppSettings() }, onLearnMore = { onOpenLearnMore(state.helpUrl) })
    // Runs once on first composition and waits on the flow until the required state has loaded,
    // so the Edit/Set action reflects whether a notification existed when the sheet opened;
    // later changes to the state never send a second event.
    LaunchedEffect(true) {
        // first suspends until a state with a loaded requiredState arrives; if the sheet leaves
        // composition before then, the coroutine is cancelled and no event is sent.
        val loaded = model.state.stateFlow.first { it.requiredState.value != null }
        model.analytics.track(PriceAlertEvent(fundId, if (loaded.requiredState.value?.existingPriceNotification != null) PriceAlertAction.Edit else PriceAlertAction.Set))
    }
    // fundId is passed in as the label, so setFundId runs once on entry and again only if the
    // sheet is recomposed with a different fundId.
    PriceNotificationEffects(fundId, state, onNotificationCreated, onNotificationDeleted) { model.setFundId(it) }
}
