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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import colors.AppColorTheme
import components.BackTopBar
import components.PrimaryButton
import components.rememberTopBarScrollBehavior
import fees.CardFees
import googlepay.rememberGooglePayHandle
import insets.imeInsetPadding
import insets.statusBarsInsetPadding
import loading.Loaded
import loadingscreen.LoadingStateScreen
import loadingscreen.ScreenTheme
import progress.ProgressIndicator
import scaffold.AppScaffold
import app.theme.AppTheme

import nz.alrevia.app.R
import nz.alrevia.feature.topup.card.CardTopUpViewModel

@Composable
fun CardTopUpScreen(
    onChangePaymentMethod: () -> Unit,
    onBackPress: () -> Unit,
    onShowProcessingFeeInfo: () -> Unit,
    onTopUp: () -> Unit,
    onReauthenticate: () -> Unit,
    onPaymentSuccessful: (String) -> Unit,
    reauthRequired: Boolean,
    viewModel: CardTopUpViewModel = hiltViewModel(),
) {
    val state by viewModel.stateStore.state.collectAsState()
    val focusManager = LocalFocusManager.current

    BackHandler(enabled = true) { onBackPress() }

    // Keyed on the loading state, so the form is rebuilt when loading finishes or fails; the retry
    // and back actions stay available on the loading screen.
    Crossfade(
        targetState = state.baseLoadingState,
        label = "Loading Card Top Up Screen",
    ) { requiredState ->
        if (requiredState !is Loaded<*>) {
            LoadingStateScreen(
                loadingState = state.baseLoadingState,
                onRetry = { viewModel.retry() },
                onBack = { onBackPress() },
                label = "Loading Card Top Up Screen",
                theme = ScreenTheme.LightDark,
            )
        } else {
            // Created only inside the loaded branch, so the launcher exists only once jurisdiction
            // and other loaded state are available.
            val googlePay = rememberGooglePayHandle(
                jurisdiction = state.jurisdiction,
                onReady = { viewModel.onGooglePayReady(it) },
                onResult = { viewModel.onGooglePayResult(it) },
            )

            // Presents the Google Pay sheet only once an amount is known
            fun startGooglePay() {
                // With no amount entered, a tap on the payment method does nothing rather than
                // opening the sheet with an empty amount.
                state.amountInCents?.let { amount ->
                    googlePay.launcher.present(
                        currencyCode = googlePay.currencyCode,
                        amount = amount,
                    )
                }
            }

            Crossfade(
                targetState = state.isGooglePayLoading,
                label = "Loading Google Pay Top Up",
            ) { isGooglePayLoading ->
                if (isGooglePayLoading) {
                    // While Google Pay readiness is loading, only this placeholder shows, and its
                    // tap goes to the payment method picker instead of submitting.
                    GooglePayButton(onClick = onChangePaymentMethod)
                } else {
                    CardTopUpScaffold(
                        state = state,
                        onAmountChange = { viewModel.onAmountChange(it) },
                        onPaymentMethodClick = { startGooglePay() },
                        onSubmit = {
                            focusManager.clearFocus()
                            onTopUp()
                        },
                        onCardClick = onChangePaymentMethod,
                        onBack = onBackPress,
                        onFeeInfoClick = onShowProcessingFeeInfo,
                    )
                }
            }

            LaunchedEffect(reauthRequired) {
                // consumePendingTopUp is only asked once reauthRequired is false, so a pending
                // top-up stays queued while reauthentication is still needed and fires onTopUp
                // after it clears. The check comes second, so nothing is consumed while reauth is
                // still required.
                if (!reauthRequired && viewModel.consumePendingTopUp()) {
                    onTopUp()
                }
            }
        }
    }

    LaunchedEffect(state.shouldReauthenticate) {
        // Keyed on shouldReauthenticate alone, so a later change of reauthRequired does not re-run
        // this check; the reauth flow is only started when the state asks for it and reauth is not
        // already required.
        if (state.shouldReauthenticate && reauthRequired.not()) {
            onReauthenticate()
        }
    }

    // Resolved during composition because asString may need composable context; the effect below
    // captures the value from the composition in which it launches.
    val successMessage = state.successMessage.asString()
    LaunchedEffect(state.isPaymentSuccessful) {
        // isSuccessHandled guards against calling onPaymentSuccessful twice when the effect
        // restarts with the same true flag, for example after recomposition from a fresh
        // composition.
        if (state.isPaymentSuccessful && state.isSuccessHandled.not()) {
            onPaymentSuccessful(successMessage)
        }
    }

    // Opens the payment method picker once, when the screen loads without a recommendation
    var hasConditionallyNavigated by rememberSaveable { mutableStateOf(false) }
    // Runs again whenever the loading state changes, but the saved flag stops a second automatic
    // trip to the picker, including after a configuration change or process restore, since
    // rememberSaveable keeps it. Without the flag, coming back from the picker while still lacking
    // a recommendation would reopen it.
    LaunchedEffect(state.baseLoadingState) {
        if (hasConditionallyNavigated.not()) {
            val baseLoadingState = state.baseLoadingState
            val recommendation = state.recommendation
            val isSuccess = baseLoadingState is Loaded<*>
            val hasNoRecommendation =
                recommendation == null

            if (isSuccess && hasNoRecommendation) {
                onChangePaymentMethod()
                hasConditionallyNavigated = true
            }
        }
    }
}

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

            Icon(
                painter = painterResource(id = R.drawable.ic_help),
                contentDescription = stringResource(R.string.content_description_card_processing_fee),
                tint = AppTheme.colors.icon,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(14.dp)
                    .alignByBaseline()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(),
                        onClick = { onFeeInfoClick() },
                    ),
            )
            Spacer(
                modifier = Modifier.weight(1f),
            )
            Text(
                text = "\$" + (feeInfo?.processingFee ?: "") + " " + amount,
                style = AppTheme.typography.body,
            )
        }
        // The discount row is shown only when a discount value exists; feeInfo is known non-null
        // inside this branch.
        if (feeInfo?.discount != null) {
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
                Text(
                    text = "-\$" + feeInfo.discount + " " + amount,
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
            Text(
                text = "\$" + (feeInfo?.total ?: "") + " " + amount,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
fun CardTopUpScaffold(
    state: CardTopUpState,
    onAmountChange: (String) -> Unit,
    onPaymentMethodClick: () -> Unit,
    onSubmit: () -> Unit,
    onCardClick: () -> Unit,
    onBack: () -> Unit,
    onFeeInfoClick: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // The scroll behaviour is shared between the top bar and the nested scroll connection so the
    // bar reacts to form scrolling.
    val scrollBehavior = rememberTopBarScrollBehavior()
    // Only the horizontal system bar insets are applied below; the top comes from
    // statusBarsInsetPadding and the bottom from imeInsetPadding, so vertical insets are not
    // counted twice.
    val insetsPadding = WindowInsets.systemBars.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .statusBarsInsetPadding()
            .imeInsetPadding()
            .padding(
                start = insetsPadding.calculateStartPadding(layoutDirection),
                end = insetsPadding.calculateEndPadding(layoutDirection),
            ),
        topBar = {
            BackTopBar(
                onBack = onBack,
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
    ) {
        CardTopUpForm(
            state = state,
            onAmountChange = onAmountChange,
            onCardClick = onCardClick,
            onFeeInfoClick = onFeeInfoClick,
            onPaymentMethodClick = onPaymentMethodClick,
            onSubmit = onSubmit,
        )
    }
}

@Composable
fun GooglePayButton(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The button sits at the top with a spinner centred over the whole box, showing that
        // Google Pay is still preparing.
        PrimaryButton(
            text = stringResource(R.string.top_up_with_card),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            onClick = { onClick() },
        )
        ProgressIndicator(
            contentDescription = "Loading Google Pay Top Up",
            color = AppColorTheme.colors.primary,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
