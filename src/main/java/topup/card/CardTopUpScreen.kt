/*
 * Shows a card top-up screen in Compose, driven by the state flow of a Hilt-provided
 * CardTopUpViewModel. A crossfade switches between three views: a spinner while loading, an error
 * view with back and retry, and the top-up form. The form takes an amount, shows the chosen
 * payment method and a fee summary, and routes submit, card and fee-info taps through
 * CardTopUpVerifyAction, CardTopUpDismissAction and DismissAndReload. Three effects react to
 * reauthentication, to a changed top-up request, and to a first load with no payment method. Each
 * of them leaves the screen only through the navigation callbacks passed in.
 */
package topup.card

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay

import app.arch.Fail
import app.arch.Idle
import app.arch.Success
import app.payment.card.PaymentMethodView
import app.payment.card.errorMessage
import app.topup.model.TopUpCalculation as CardFees
import app.ui.TextButton
import app.ui.ButtonStyle
import app.ui.scaffold.AppScaffold
import app.ui.toolbar.BackButton
import app.ui.wallet.TopUpAmountInput
import app.theme.AppTheme

import nz.alrevia.app.R
import nz.alrevia.feature.topup.card.CardTopUpViewModel

/** What dispatchAction records for a card top-up, so it can go on once reauthentication is done. */
private const val POST_AUTH_CARD_TOP_UP = 1

/**
 * The lambdas are the screen's only way out to navigation and messages. hasReauthenticated comes
 * from the caller and lets a top-up recorded before reauthentication go on.
 */
@Composable
fun CardTopUpScreen(
    onStartTopUp: () -> Unit,
    onBack: () -> Unit,
    onProcessingFeeInfo: () -> Unit,
    onConfirmTopUp: () -> Unit,
    onTopUpWithCard: () -> Unit,
    onMessage: (String) -> Unit,
    hasReauthenticated: Boolean,
    viewModel: CardTopUpViewModel = hiltViewModel(),
) {
    // collectAsState recomposes on each emission. Effects below that read `state` keep the value
    // from the composition in which they launched, unless they read stateFlow.value directly as
    // the reauthentication effect does.
    val state by viewModel.state.stateFlow.collectAsState()
    val focusManager = LocalFocusManager.current

    // It is enabled in every loading state, so system back always goes through onBack, even on the
    // spinner and error views.
    BackHandler(enabled = true) { onBack() }

    // The account, saved cards and preferred method load once per store; the sheets share it.
    LaunchedEffect(Unit) {
        // Only Idle triggers a load, so coming back while the state is loading, loaded or failed
        // does not reload. A failed load reloads only through the Retry button below.
        if (state.requiredState is Idle) {
            viewModel.reload()
        }
    }

    // Keyed on the loading state, so the form is rebuilt when loading finishes or fails; the retry
    // and back actions stay available while it is not loaded.
    Crossfade(
        targetState = state.requiredState,
        label = "Loading Card Top Up Screen",
    ) { requiredState ->
        when (requiredState) {
            is Success -> CardTopUpScaffold(
                state = state,
                onAmountChange = { viewModel.onAmountChange(it) },
                // The amount is normalized before the top-up is recorded; action 1 is the card
                // top-up, which goes through reauthentication first.
                onSubmit = CardTopUpVerifyAction(focusManager, viewModel, onTopUpWithCard) {
                    // ShowProgressStateUpdate here and HideProgressStateUpdate in the
                    // reauthentication effect below are the two reductions this screen applies to
                    // the same state holder.
                    viewModel.state.reduce(ShowProgressStateUpdate)
                },
                onCardClick = CardTopUpDismissAction(focusManager, viewModel, onStartTopUp),
                onBack = onBack,
                onFeeInfoClick = DismissAndReload(focusManager, viewModel, onProcessingFeeInfo),
            )
            is Fail -> Column(
                modifier = Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
            ) {
                // The back button stays on the failure view so the user can leave without
                // retrying.
                BackButton(onClick = onBack)
                // Falls back to the generic failed top-up string when the state carries no error
                // message.
                errorMessage(
                    errorText = state.errorMessage?.resolve() ?: stringResource(R.string.error_failed_top_up),
                    modifier = Modifier.padding(vertical = 16.dp),
                )
                // Calls reload directly rather than through the Idle check above, so it works from
                // Fail.
                TextButton(
                    text = "Retry",
                    onClick = { viewModel.reload() },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            else -> Box(modifier = Modifier.fillMaxSize()) {
                // Any state other than Success or Fail, Idle included, shows the centered spinner.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    // Because the key is hasReauthenticated, the running coroutine is cancelled if the flag
    // changes during the 500 ms delay. In that case onConfirmTopUp is not called.
    LaunchedEffect(hasReauthenticated) {
        // Marks the user as reauthenticated, then waits 500 ms before going on with the top-up
        // recorded before reauthentication.
        if (hasReauthenticated) {
            viewModel.state.reduce(HideProgressStateUpdate)
            delay(500L)
            // Reads stateFlow.value rather than the captured `state`, so postAuthAction is checked
            // as it stands after the delay.
            if (viewModel.state.stateFlow.value.postAuthAction == POST_AUTH_CARD_TOP_UP) {
                onConfirmTopUp()
            }
        }
    }

    // Resolved during composition because the message is a string resource; the effect below
    // captures the value from the composition in which it launches.
    val successMessage = state.successMessage.resolve()
    // Only a new topUpRequest restarts this effect. A change to isRequestSuccessful or
    // requiresAuthentication alone does not rerun the check.
    LaunchedEffect(state.topUpRequest) {
        // A successful top-up ends the flow with its message; a 3DS request is a success too, but
        // the confirm sheet goes on with it.
        if (state.isRequestSuccessful && !state.requiresAuthentication) {
            onMessage(successMessage)
        }
    }

    // Opens the payment method picker once, when the screen loads without a preferred method
    var hasConditionallyNavigated by rememberSaveable { mutableStateOf(false) }
    // Runs again whenever the loading state changes, but the saved flag stops a second automatic
    // trip to the picker, including after a configuration change or process restore, since
    // rememberSaveable keeps it. Without the flag, coming back from the picker while still lacking
    // a method would reopen it.
    LaunchedEffect(state.requiredState) {
        if (hasConditionallyNavigated.not()) {
            val isSuccess = state.requiredState is Success
            val hasNoRecommendation = state.selectedPaymentMethod == null

            // Both checks are needed, because a pending or failed load also has no selected
            // method. Without the Success check the picker would open before loading finished.
            if (isSuccess && hasNoRecommendation) {
                onStartTopUp()
                hasConditionallyNavigated = true
            }
        }
    }
}

/**
 * Lays out up to three rows: the fee with a tappable info icon, an optional discount, and a bold
 * total. The modifier parameter applies only to the first row; the discount and total rows use
 * fixed padding.
 */
@Composable
fun TopUpSummary(
    label: String,
    feeInfo: CardFees?,
    amount: String,
    onFeeInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column {
        Row(
            modifier = modifier,
        ) {
            Text(
                text = label,
                style = AppTheme.typography.body,
            )

            // The 14 dp icon is the tap target for onFeeInfoClick. It has its own remembered
            // interaction source and a ripple, and its content description names the processing
            // fee for accessibility.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = stringResource(R.string.content_description_card_processing_fee),
                tint = AppTheme.colors.icon,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(14.dp)
                    .alignByBaseline()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { onFeeInfoClick() },
                    ),
            )
            Spacer(
                modifier = Modifier.weight(1f),
            )
            // Builds "$" + fee + " " + amount. With grossUpFee "1.50" and amount "XYZ" it reads
            // "$1.50 XYZ"; with no feeInfo it reads "$ XYZ".
            Text(
                text = "\$" + (feeInfo?.grossUpFee ?: "") + " " + amount,
                style = AppTheme.typography.body,
            )
        }
        // This row appears only when rewardsMessage is not null. Inside it, feeInfo is known to be
        // non-null, so it is read without a safe call.
        if (feeInfo?.rewardsMessage != null) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(R.string.label_card_top_up_discount),
                    style = AppTheme.typography.body,
                )
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                // The "-$" prefix shows the reward as an amount taken off, in the same format as
                // the fee row.
                Text(
                    text = "-\$" + feeInfo.rewardsMessage + " " + amount,
                    style = AppTheme.typography.body,
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
        ) {
            Text(
                text = stringResource(R.string.label_total_top_up),
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.bodyLarge,
            )
            Spacer(
                modifier = Modifier.weight(1f),
            )
            // The total uses the same format, with an empty number when feeInfo is null.
            Text(
                text = "\$" + (feeInfo?.total ?: "") + " " + amount,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Holds no state of its own. It renders the given CardTopUpState and reports every user event
 * through the callbacks.
 */
@Composable
internal fun CardTopUpScaffold(
    state: CardTopUpState,
    onAmountChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onCardClick: () -> Unit,
    onBack: () -> Unit,
    onFeeInfoClick: () -> Unit,
) {
    // Only the horizontal system bar insets are applied below; the top comes from
    // statusBarsPadding and the bottom from imePadding, so vertical insets are not counted twice.
    val insetsPadding = WindowInsets.systemBars.asPaddingValues()
    // The layout direction turns the horizontal insets into start and end padding, so
    // right-to-left layouts pad the correct side.
    val layoutDirection = LocalLayoutDirection.current
    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .imePadding()
            .padding(
                start = insetsPadding.calculateStartPadding(layoutDirection),
                end = insetsPadding.calculateEndPadding(layoutDirection),
            ),
        topBar = {
            BackButton(onClick = onBack, modifier = Modifier.padding(12.dp))
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Text(
                text = stringResource(R.string.top_up_with_card),
                style = AppTheme.typography.heading,
            )
            // Errors show once the amount has been checked on submit, not while it is typed.
            TopUpAmountInput(
                amount = state.topUpAmount,
                currency = state.feeDetails,
                disabled = state.buttonState == app.ui.ButtonState.Loading,
                amountInput = if (state.validateEagerly) state.amountError else null,
                skipDelay = state.validateEagerly,
                onAmountChange = onAmountChange,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            )
            Text(
                text = stringResource(R.string.payment_method),
                style = AppTheme.typography.label,
            )
            // Copied into a local so the null check smart-casts it for PaymentMethodView.
            val paymentMethod = state.selectedPaymentMethod
            if (paymentMethod != null) {
                PaymentMethodView(
                    paymentMethod = paymentMethod,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onCardClick),
                )
            } else {
                // With no method selected, a secondary button with the same label opens the picker
                // through the same onCardClick.
                TextButton(
                    text = stringResource(R.string.payment_method),
                    onClick = onCardClick,
                    style = ButtonStyle.Secondary,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                )
            }
            // The amount suffix is feeDetails' name, or empty when feeDetails is null. The same
            // feeDetails is passed to the amount input as its currency.
            TopUpSummary(
                label = stringResource(state.processingFeeLabel),
                feeInfo = state.feeStrings,
                amount = state.feeDetails?.name ?: "",
                onFeeInfoClick = onFeeInfoClick,
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            )
            // The same errorMessage supplies the text of the failure view, so one message field
            // serves both views.
            state.errorMessage?.let {
                errorMessage(errorText = it.resolve(), modifier = Modifier.padding(bottom = 16.dp))
            }
            // When buttonState is Loading, the amount input above is also disabled, so the amount
            // cannot change while a submit is in progress.
            TextButton(
                text = stringResource(R.string.top_up),
                onClick = onSubmit,
                state = state.buttonState,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            )
        }
    }
}

/**
 * Fills its parent with a full-width button pinned to the top and a progress indicator centered in
 * the same box. The indicator is drawn whatever the click state.
 */
@Composable
fun GooglePayButton(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        TextButton(
            text = stringResource(R.string.top_up_with_card),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            onClick = { onClick() },
        )
        // Tinted with the theme's primary color and drawn over the box center, independent of the
        // button.
        CircularProgressIndicator(
            color = AppTheme.colors.primary,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
