@file:Suppress("DEPRECATION_ERROR")

package app.pritaza.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import toolbar.defaultToolbarScrollBehavior as rememberAppBarScrollBehavior
import app.arch.Idle
import app.arch.Fail
import app.arch.Success
import app.notifications.isRetryable
import androidx.compose.foundation.layout.imePadding as imeInset
import androidx.compose.foundation.layout.navigationBarsPadding as navigationBarsInset
import kotlinx.coroutines.delay
import app.async.AsyncStateContent
import app.async.Palette
import nz.alrevia.app.R
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import app.ui.scaffold.AppScaffold
import app.theme.AppTheme

@Composable
fun ElteTiaTopUpScreen(
    onShowElteTiaInfo: () -> Unit,
    onChangeBank: () -> Unit,
    onShowProcessingFeeInfo: () -> Unit,
    openBankLogin: (String) -> Unit,
    onTopUpSuccess: (String) -> Unit,
    onTopUpError: (String) -> Unit,
    onBackPress: () -> Unit,
    onReauthenticate: () -> Unit,
    reauthenticated: Boolean,
    viewModel: ElteTiaViewModel = hiltViewModel()
) {
    val state by viewModel.paymentState.stateFlow.collectAsState()
    val focusManager = LocalFocusManager.current

    // Until requiredState is Success, only the loading, error and retry content shows, so the form
    // never renders with partial data.
    Crossfade(targetState = state.requiredState, label = "Loading Direct Account Transfer Screen") { requiredState ->
        if (requiredState !is Success<*>) {
            AsyncStateContent(
                requiredState,
                RefreshStateAction(viewModel),
                { onBackPress() },
                "Loading Direct Account Transfer Screen",
                mode = Palette.LightDark
            )
        } else {
            // The scaffold is rebuilt with a crossfade whenever notifyRequest changes; the lambda
            // ignores its argument and reads the full state instead.
            Crossfade(targetState = state.notifyRequest, label = "Notify Acme BE Loading") {
                ElteTiaScaffold(
                    state = state,
                    onAmountChange = AmountInputHandler(viewModel),
                    onShowElteTiaInfo = onShowElteTiaInfo,
                    onChangeBank = onChangeBank,
                    onShowProcessingFeeInfo = onShowProcessingFeeInfo,
                    onConfirm = {
                        focusManager.clearFocus()
                        onReauthenticate()
                    },
                    onBackPress = onBackPress
                )
            }
        }
    }

    // Opens the bank login once a login url is available and it hasn't been opened yet
    LaunchedEffect(state.paymentReference) {
        // Read from the current state rather than the key so the bankLoginOpened check sees the
        // latest value; the effect reruns only when the URL changes.
        val bankLoginUrl = state.paymentReference
        if (!state.bankLoginOpened && bankLoginUrl != null) {
            // Dispatched before opening the login so a recomposition or a repeat of the same URL
            // doesn't open the bank login a second time.
            viewModel.paymentState.reduce(BankLoginOpenedUpdate)
            openBankLogin(bankLoginUrl)
        }
    }

    // Resolved here because resolve may need the composition; the effect below runs outside it
    // and can only use the already resolved text.
    val successMessage = state.successMessage.resolve()
    // Keyed on the flag, so the callback fires once each time notifySucceeded turns true, not on
    // every recomposition.
    LaunchedEffect(state.notifySucceeded) {
        if (state.notifySucceeded) {
            onTopUpSuccess(successMessage)
        }
    }

    // A failure without a message still reports, passing an empty string to onTopUpError.
    // The effect checks the error that its message was resolved from, not the newest state's.
    val zenleZaError = state.zenleZaError
    val errorMessage = zenleZaError?.resolve() ?: ""
    LaunchedEffect(zenleZaError != null) {
        if (zenleZaError != null) {
            onTopUpError(errorMessage)
        }
    }

    // Shows the direct account transfer info only once, also across recreation
    var elteTiaInfoShown by rememberSaveable { mutableStateOf(false) }
    // Also keyed on requiredState so the check runs again once loading reaches Success; setting the
    // flag to true reruns the effect, which then does nothing.
    LaunchedEffect(elteTiaInfoShown, state.requiredState) {
        if (!elteTiaInfoShown &&
            state.requiredState is Success<*> &&
            state.requiredState.value?.identity?.needsInfoSheet == true
        ) {
            onShowElteTiaInfo()
            elteTiaInfoShown = true
        }
    }

    ReauthenticationEffect(
        state = state,
        reauthenticated = reauthenticated,
        onReauthenticate = onReauthenticate,
        viewModel = viewModel
    )
}

@Composable
fun ReauthenticationEffect(
    state: ElteTiaState,
    reauthenticated: Boolean,
    onReauthenticate: () -> Unit,
    viewModel: ElteTiaViewModel
) {
    // Asks for reauthentication only when the state requires it and the caller hasn't already
    // reported a completed one.
    // A top-up request refused with 403 asks for reauthentication, as the other settings screens do.
    val authRequired = (state.topUpRequest as? Fail<*>)?.isRetryable() == true
    LaunchedEffect(authRequired) {
        if (authRequired && !reauthenticated) {
            onReauthenticate()
        }
    }
    LaunchedEffect(reauthenticated) {
        // Runs when reauthenticated becomes true; a false value, including the first composition,
        // does nothing.
        if (!reauthenticated) return@LaunchedEffect
        // Short pause before going on after reauthentication
        delay(500)
        // Cancelled with the effect if reauthenticated changes or the screen leaves composition
        // during the delay, so nothing is sent in that case. Until the bank has returned a
        // payment, the re-login goes on to request it (the bank's page then opens); a returned
        // payment that has not been notified yet is notified.
        val current = viewModel.paymentState.stateFlow.value
        if (current.zenleZaResult == null) {
            if (current.paymentStatusMessage == null) RequestPaymentCoroutine(viewModel).run(this)
        } else if (current.notifyRequest is Idle || current.notifyRequest is Fail<*>) {
            viewModel.notifyPayment()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ElteTiaScaffold(
    state: ElteTiaState,
    onAmountChange: (String) -> Unit,
    onShowElteTiaInfo: () -> Unit,
    onChangeBank: () -> Unit,
    onShowProcessingFeeInfo: () -> Unit,
    onConfirm: () -> Unit,
    onBackPress: () -> Unit,
) {
    // Remembered so queued snackbars survive recomposition of the scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollBehavior = rememberAppBarScrollBehavior()
    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .navigationBarsInset()
            .imeInset(),
        topBar = {
            HeadingContent(
                onBack = onBackPress,
                topAppBarColors = scrollBehavior
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { innerPadding ->
        PritaZaScreen(
            state = state,
            onBankSelected = onAmountChange,
            onSelectBank = onChangeBank,
            onLearnMore = onShowElteTiaInfo,
            onContinue = onConfirm,
            onRetry = onShowProcessingFeeInfo,
        ).invoke(innerPadding)
    }
}

@Composable
fun TransferFeeBreakdown(
    fee: String?,
    discount: String?,
    total: String,
    currency: String,
    enabled: Boolean,
    onFeeInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row {
            Text(
                stringResource(R.string.instant_bank_top_up_transfer_fee),
                style = AppTheme.typography.caption
            )
            // The help icon follows the enabled flag, so fee info can't be opened while input is
            // disabled.
            Icon(
                painter = painterResource(R.drawable.ic_help),
                contentDescription = stringResource(R.string.instant_bank_top_up_transfer_fee_content_description),
                tint = AppTheme.colors.iconSecondary,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(14.dp)
                    .alignByBaseline()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = false),
                        enabled = enabled,
                        onClick = { onFeeInfoClick() }
                    )
            )
            Spacer(Modifier.weight(1f))
            // A null fee still shows the currency with an empty amount, such as "$ NZD" when
            // currency is "NZD".
            Text(
                "\$${fee ?: ""} $currency",
                style = AppTheme.typography.caption
            )
        }
        // The discount row appears only when a discount is given and shows it as a negative
        // amount, for example "-$1.50 NZD".
        if (discount != null) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    stringResource(R.string.instant_bank_top_up_transfer_fee_discount),
                    style = AppTheme.typography.caption
                )
                Spacer(Modifier.weight(1f))
                Text(
                    "-\$$discount $currency",
                    style = AppTheme.typography.caption
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        ) {
            Text(
                stringResource(R.string.total),
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body
            )
            Spacer(Modifier.weight(1f))
            Text(
                "\$$total $currency",
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body
            )
        }
    }
}
