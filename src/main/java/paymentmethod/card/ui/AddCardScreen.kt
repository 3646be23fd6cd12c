/*
 * Builds the add-card screen in Compose. AddCardScreen collects the view model's store state and
 * passes it to the stateless AddCardContent. It turns each UI callback into a store update, or
 * into a launch of createPaymentMethod. Once the payment-method outcome yields a value and params
 * are present, a LaunchedEffect reports the card, the params and the save flag to onCardAdded.
 * SaveCardCheckbox is a full-width tappable row with a switch.
 */
package paymentmethod.card.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import nz.alrevia.app.R
import app.theme.AppTheme
import app.ui.ButtonState
import ui.button.Toggle as Switch
import app.ui.TextButton
import app.ui.textfield.InputStatus
import app.ui.toolbar.BackButton
import app.ui.toolbar.TopBar
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import arch.update
import com.stripe.android.model.PaymentMethodCreateParams as CreatePaymentMethodParams
import app.topup.model.TopUpSource
import nz.alrevia.feature.topup.paymentmethod.card.AddCardViewModel
import nz.alrevia.feature.topup.paymentmethod.card.input.CardDetailsInput

@Composable
internal fun AddCardScreen(
    onCardAdded: (TopUpSource.SavedCardSource, CreatePaymentMethodParams, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AddCardViewModel = hiltViewModel(),
    hasSavedCard: Boolean = false,
) {
    val store = viewModel.uiState
    // Each store update emits a new AddCardState, which recomposes the content below.
    val state by store.stateFlow.collectAsState()
    // The dispatcher may be absent, in which case back presses from the top bar do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    AddCardContent(
        state = state,
        hasSavedCard = hasSavedCard,
        onBackPressed = { backDispatcher?.onBackPressed() },
        onAddCard = {
            val current = store.stateFlow.value
            if (current.createPaymentMethodParams == null) {
                // With no card details entered, only the error flag is raised and no request
                // starts.
                store.update { copy(showCardDetailsEmptyError = true) }
            } else {
                // Runs in the view model's scope, so the request is tied to the view model's
                // lifetime rather than to this composition.
                viewModel.viewModelScope.launch { viewModel.createPaymentMethod(current) }
            }
        },
        onCardDetailsChanged = { cardDetails ->
            store.update {
                // A null card clears the params, so a following tap on add shows the empty error
                // instead of creating a payment method.
                copy(createPaymentMethodParams = cardDetails?.let { CreatePaymentMethodParams.create(it) })
            }
        },
        onSaveCardChanged = { checked ->
            store.update {
                copy(
                    saveCard = checked,
                )
            }
        },
        modifier = modifier,
    )

    // Keyed on the outcome, so this reruns only when paymentMethod changes, not on every toggle or
    // keystroke.
    LaunchedEffect(state.paymentMethod) {
        val current = state
        // Idle, or an outcome with no value, returns early and nothing is reported.
        val savedCard = current.paymentMethod.value ?: return@LaunchedEffect
        val params = current.createPaymentMethodParams ?: return@LaunchedEffect
        onCardAdded(savedCard, params, state.saveCard)
    }
}

@Composable
internal fun AddCardContent(
    state: AddCardState,
    hasSavedCard: Boolean,
    onBackPressed: () -> Unit,
    onAddCard: () -> Unit,
    onCardDetailsChanged: (CreatePaymentMethodParams.Card?) -> Unit,
    onSaveCardChanged: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
) {
    // Insets are applied after the vertical padding, so the bottom button stays above the
    // navigation bar and the keyboard.
    Column(modifier.padding(vertical = 16.dp).navigationBarsPadding().imePadding()) {
        TopBar(
            title = stringResource(R.string.add_card_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            leading = { BackButton(onClick = onBackPressed) },
        )
        Spacer(Modifier.height(16.dp))
        // Arguments are positional, so their order must match CardDetailsInput's parameters; the
        // field shows an error status while the empty-details flag is set.
        CardDetailsInput(
            onCardDetailsChanged,
            // Invalid fields clear the entered card details
            { onCardDetailsChanged(null) },
            { onAddCard() },
            Modifier.padding(horizontal = 16.dp),
            if (state.showCardDetailsEmptyError) InputStatus.Error else InputStatus.Default,
        )
        AnimatedVisibility(visible = state.showCardDetailsEmptyError) {
            Text(
                text = stringResource(R.string.card_details_empty_error),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // The label switches to the replace text when a card is already saved.
        SaveCardCheckbox(
            text = if (hasSavedCard) stringResource(R.string.replace_saved_card) else stringResource(R.string.save_card),
            checked = state.saveCard,
            onCheckedChange = onSaveCardChanged,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 4.dp),
        )
        // The weighted spacer takes the leftover height and pushes the add button to the bottom.
        Spacer(Modifier.weight(1f))
        // The button shows loading both while the request runs and after it succeeds.
        TextButton(
            text = stringResource(R.string.add_card),
            onClick = onAddCard,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            state = if (state.isLoadingOrFailed) ButtonState.Loading else ButtonState.Default,
        )
    }
}

@Composable
fun SaveCardCheckbox(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping before clickable gives the ripple rounded corners; padding placed after clickable
    // keeps the padded area tappable; a row tap passes the negated value.
    Row (
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text,
        )
        Spacer(Modifier.weight(1f))
        // The switch gets the same callback, so tapping it directly reports the switch's own new
        // value.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}
