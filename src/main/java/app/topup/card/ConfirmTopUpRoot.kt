/*
 * Confirms a card top-up and runs its payment steps from one screen. ConfirmTopUpRoot collects the
 * view model's state and hands it to ConfirmTopUpContent, which shows the chosen card, amount,
 * fee, optional discount, total, any error and the submit button. Submitting calls startTopUp, and
 * the root reacts to later state changes through effects. A duplicate-top-up failure is passed up
 * to the caller, and a non-null saveCardState launches 3DS verification, whose success restarts
 * the top-up and whose error is reduced into state.
 */
package app.topup.card

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nz.alrevia.feature.topup.card.CardTopUpViewModel
import nz.alrevia.feature.topup.card.DuplicateTopUpError
import topup.card.CardTopUpState
import topup.card.SetCardTopUpErrorState as ThreeDsFailed
import app.arch.Fail
import topup.threedsecure.ThreeDeeSecureContract as ThreeDsContract
import topup.threedsecure.ThreeDeeSecureResult as ThreeDsResult
import logging.LogLevel
import logging.toLogPriority
import logcat.logcat
import app.ui.TextButton
import app.ui.toolbar.TopBar
import app.ui.toolbar.CloseButton
import app.payment.card.PaymentMethodView as CardView
import app.payment.card.errorMessage
import app.theme.AppTheme
import androidx.compose.foundation.layout.systemBarsPadding as systemInsetsPadding
import androidx.compose.foundation.layout.imePadding as keyboardInsetsPadding
import nz.alrevia.app.R

@Composable
fun ConfirmTopUpRoot(
    onBackPress: () -> Unit,
    onShowDuplicateTopUpConfirmation: () -> Unit,
    modifier: Modifier = Modifier,
    model: CardTopUpViewModel = hiltViewModel()
) {

    val state by model.state.stateFlow.collectAsState()

    ConfirmTopUpContent(
        state = state,
        onBackPress = { onBackPress() },
        onSubmit = { model.startTopUp() },
        modifier = modifier
    )

    // Keyed on topUpRequest, so the check reruns only when the request result changes. Only a Fail
    // whose error is a DuplicateTopUpError calls the callback, and other failures are left to the
    // state's error message.
    LaunchedEffect(state.topUpRequest) {
        if ((state.topUpRequest as? Fail<*>)?.error is DuplicateTopUpError) {
            onShowDuplicateTopUpConfirmation()
        }
    }

    // Handles the outcome of the 3DS verification step
    val threeDsLauncher = rememberLauncherForActivityResult(ThreeDsContract()) { result ->
        val level = LogLevel.INFO
        if (result is ThreeDsResult.Success) {
            logcat("CardTopUpViewModel", level.toLogPriority()) { "Top up - 3DS complete" }
            // Restarts the top-up after verification, passing the result's paymentIntentId as the
            // paymentMethodId argument.
            model.startTopUp(paymentMethodId = result.paymentIntentId)
        } else if (result is ThreeDsResult.Error) {
            logcat("CardTopUpViewModel", level.toLogPriority()) { "Top up - 3DS error $result" }
            // Reduces the failure into the shared state, so it reaches the content through the
            // same state flow. Results that are neither Success nor Error are ignored.
            model.state.reduce(ThreeDsFailed(result))
        }
    }

    // The launcher is declared above because this effect needs it. The effect reruns whenever
    // saveCardState changes, and a null value launches nothing.
    LaunchedEffect(state.saveCardState) {
        state.saveCardState?.let { threeDsLauncher.launch(it) }
    }

    // A constant key runs this once while the root stays composed, so it reads hasReauthenticated
    // as it stands at first composition. Later changes to the flag do not rerun it.
    LaunchedEffect(true) {
        // if we've reauthed, send the request.
        if (state.hasReauthenticated)
            model.startTopUp()
    }
}

@Composable
internal fun ConfirmTopUpContent(
    state: CardTopUpState,
    onBackPress: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The caller's modifier is applied first, then this full-width 16dp padding, then the system
    // bar and keyboard insets.
    val padding = Modifier
        .fillMaxWidth()
        .padding(16.dp)

    val amountToTopUpLabel = stringResource(R.string.label_amount_to_top_up)

    Column(
        modifier = modifier
            .then(padding)
            .systemInsetsPadding()
            .keyboardInsetsPadding()
    ) {

        TopBar(
            title = stringResource(R.string.title_confirm_top_up_sheet),
            leading = {
                CloseButton(onBackPress)
            })

        Text(
            stringResource(R.string.payment_method),
            modifier = Modifier.padding(top = 16.dp, bottom = 6.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.subtitle.copy(fontWeight = FontWeight.Normal)
        )

        // A null selectedPaymentMethod throws during composition, so callers must set it before
        // this screen is shown.
        state.selectedPaymentMethod?.let {
            CardView(
                it,
                color = if (!AppTheme.isDark) AppTheme.colors.surfaceVariant else AppTheme.colors.surface
            )
        } ?: throw IllegalArgumentException("ConfirmTopUpRoot should not be reachable without a selectedPaymentMethod")

        Text(
            stringResource(R.string.label_top_up_details),
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.subtitle.copy(fontWeight = FontWeight.Normal)
        )

        // The Total row below also uses this colour as its background, so it matches the dividers
        // in either theme.
        val dividerColor = if (!AppTheme.isDark) AppTheme.colors.divider else AppTheme.colors.surfaceVariant

        Column(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 16.dp)
                .border(AppTheme.dimensions.borderWidth, AppTheme.colors.border, RoundedCornerShape(8.dp))
        ) {
            Row(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                Text(amountToTopUpLabel, style = AppTheme.typography.body)
                Spacer(Modifier.weight(1f))
                // Builds the string from a literal dollar sign, the amount, a space and
                // feeDetails.
                Text("$${state.topUpAmount} ${state.feeDetails}", style = AppTheme.typography.body)
            }
            HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = dividerColor)
            Row(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                Text(stringResource(state.processingFeeLabel), style = AppTheme.typography.body)
                Spacer(Modifier.weight(1f))
                // When feeStrings is null, only the dollar sign and feeDetails are shown.
                Text(
                    "$${state.feeStrings?.grossUpFee ?: ""} ${state.feeDetails}",
                    style = AppTheme.typography.body
                )
            }
            // The discount row and its divider appear only when feeStrings and its rewardsMessage
            // are both non-null. The minus sign is added here as a literal.
            state.feeStrings?.let {
                // Show discount
                if (it.rewardsMessage != null) {
                    Row(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                        Text(stringResource(R.string.label_card_top_up_discount), style = AppTheme.typography.body)
                        Spacer(Modifier.weight(1f))
                        Text("-$${it.rewardsMessage} ${state.feeDetails}", style = AppTheme.typography.body)
                    }
                    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = dividerColor)
                }
            }
            // Only the bottom corners are rounded at 8dp, matching the bordered box, so the filled
            // background sits flush inside the border's lower edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(dividerColor, RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
                    .padding(16.dp)
            ) {
                Text("Total", fontWeight = FontWeight.Bold, style = AppTheme.typography.body)
                Spacer(Modifier.weight(1f))
                Text(
                    "$${state.feeStrings?.total?:""} ${state.feeDetails}",
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.body
                )
            }
        }

        // The inner let is still needed because during the exit animation errorMessage is already
        // null, and the content then draws nothing.
        AnimatedVisibility(visible = state.errorMessage != null) {
            state.errorMessage?.let {
                errorMessage(it.resolve(), Modifier)
            }
        }

        // The button's look comes from state.buttonState, and a click goes through onSubmit to
        // startTopUp.
        TextButton(
            text =  stringResource(R.string.button_top_up_wallet),
            onClick = { onSubmit() },
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            state = state.buttonState
        )
    }
}
