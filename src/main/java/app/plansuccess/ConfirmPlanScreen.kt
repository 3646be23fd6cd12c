/*
 * Shows a confirmation sheet for starting or changing a subscription plan and connects it to a
 * view model. ConfirmPlanSheet collects the view model's state flow and passes each snapshot to
 * ConfirmPlanScreen, which holds no state of its own and reports close and confirm through
 * callbacks that the sheet routes to resetConfirmation and confirmPlan. The screen picks its
 * title, body text and button label from the change type, lists the plan details, and shows an
 * error box for failures that do not need re-authentication. The sheet reacts to state through
 * effects: a change result triggers the caller's callbacks, a null selected plan dismisses the
 * sheet, and a state flag shows a top-up dialog that every button clears by reducing
 * HideTopUpDialog.
 */
package app.plansuccess

import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding

import app.arch.Fail
import app.arch.Loading
import app.arch.Success
import app.notifications.isRetryable as requiresReauthentication

import app.async.ErrorBoxText as ErrorBox

import nz.alrevia.core.ui.util.toUiText

import app.plansuccess.SelectPlanState.PlanChangeType

import app.theme.AppTheme

import app.ui.ButtonState
import app.ui.TextButton as PrimaryButton

import app.ui.toolbar.CloseButton
import app.ui.toolbar.SheetSizeListener
import app.ui.toolbar.TopBar as Toolbar

import dialog.showDialog as AppDialog
import dialog.DialogButton

import nz.alrevia.app.R
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.plans.select.SelectPlanViewModel

/**
 * Draws only from the given state. Its measured size goes to onHeightChanged through
 * withSizeCallback, and the navigation-bar and IME padding keep the button clear of the system bar
 * and keyboard.
 */
@Composable
fun ConfirmPlanScreen(
    state: SelectPlanState,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onHeightChanged: SheetSizeListener,
) {
    Column(modifier = Modifier.withSizeCallback(onHeightChanged).navigationBarsPadding().imePadding()) {
        // A Start gets the start title and any other change the change title, both naming the
        // selected plan. A missing value becomes an empty string rather than failing.
        val title = if (state.changeType == PlanChangeType.Start) {
            stringResource(R.string.confirm_plan_title, state.selectedPlanPrice?.resolve() ?: "")
        } else {
            stringResource(R.string.change_plan_title, state.selectedPlanPrice?.resolve() ?: "")
        }
        Toolbar(
            title,
            Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            trailing = { CloseButton(onClose) },
        )

        val current = state.currentSubscription
        // Branches are tested in order: Upgrade, Downgrade, Regrade, then isKids, then the
        // default. So isKids matters only for other change types. A Start with isKids true gets
        // the kids body, while a Downgrade with isKids true still gets the downgrade body.
        val body = if (state.changeType == PlanChangeType.Upgrade) {
            // The five format arguments must line up with the placeholders in upgrade_plan_body,
            // including the fixed literal passed last. A null plan, price or difference becomes an
            // empty string.
            stringResource(
                R.string.upgrade_plan_body,
                current?.plan?.resolve() ?: "",
                state.selectedPlanPrice?.resolve() ?: "",
                state.priceDifference ?: "",
                "1.9%",
            )
        } else if (state.changeType == PlanChangeType.Downgrade) {
            // Seven arguments are passed, and the selected price and current plan each appear
            // twice, so the resource is expected to consume them positionally in this order.
            stringResource(
                R.string.downgrade_plan_body,
                current?.plan?.resolve() ?: "",
                state.selectedPlanPrice?.resolve() ?: "",
                current?.expiresDateText ?: "",
                state.changeDate,
                state.selectedPlanPrice?.resolve() ?: "",
                current?.plan?.resolve() ?: "",
            )
        } else if (state.changeType == PlanChangeType.Regrade) {
            // Regrade reads the pending plan rather than the selected price, and passes the expiry
            // text twice.
            stringResource(
                R.string.regrade_plan_body,
                current?.pendingPlan?.resolve() ?: "",
                current?.expiresDateText ?: "",
                current?.plan?.resolve() ?: "",
                state.changeDate,
                current?.expiresDateText ?: "",
            )
        } else if (state.isKids) {
            stringResource(
                R.string.confirm_plan_body_kids,
                state.selectedPlanPrice?.resolve() ?: "",
                state.nextBillingDate,
            )
        } else {
            stringResource(R.string.confirm_plan_body, state.nextBillingDate)
        }
        Text(body, Modifier.padding(16.dp), style = AppTheme.typography.body)

        Text(
            stringResource(R.string.plan_details),
            Modifier.padding(horizontal = 16.dp).padding(bottom = 6.dp),
            style = AppTheme.typography.heading,
        )

        // A bordered card of label and value rows. The weighted Spacer in each row pushes the
        // value to the end edge.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
        ) {
            Row {
                Text(stringResource(R.string.start_date), Modifier.padding(16.dp), style = AppTheme.typography.detail)
                Spacer(Modifier.weight(1f))
                // The start-date row shows changeDate for every change type, the same value the
                // change bodies use.
                Text(state.changeDate, Modifier.padding(16.dp), style = AppTheme.typography.detail)
            }
            HorizontalDivider(
                Modifier.padding(horizontal = 16.dp),
                AppTheme.dimensions.dividerThickness,
                AppTheme.colors.border,
            )
            Row {
                Text(stringResource(R.string.frequency), Modifier.padding(16.dp), style = AppTheme.typography.detail)
                Spacer(Modifier.weight(1f))
                // The frequency and payment method values are fixed string resources and do not
                // read anything from state.
                Text(stringResource(R.string.monthly), Modifier.padding(16.dp), style = AppTheme.typography.detail)
            }
            HorizontalDivider(
                Modifier.padding(horizontal = 16.dp),
                AppTheme.dimensions.dividerThickness,
                AppTheme.colors.border,
            )
            Row {
                Text(stringResource(R.string.payment_method), Modifier.padding(16.dp), style = AppTheme.typography.detail)
                Spacer(Modifier.weight(1f))
                Text(stringResource(R.string.wallet), Modifier.padding(16.dp), style = AppTheme.typography.detail)
            }
            // Footer row: only the bottom corners are rounded to sit inside the bordered card
            Row(
                Modifier
                    .background(AppTheme.colors.highlight, RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
                    .fillMaxWidth()
            ) {
                Text(
                    stringResource(R.string.monthly_fee),
                    Modifier.padding(16.dp),
                    style = AppTheme.typography.detailEmphasis,
                )
                Spacer(Modifier.weight(1f))
                val plan = state.selectedPlan
                // The price and the currency's name are joined with a space, so a monthlyPrice of
                // 10 with a currency named USD gives "10 USD". Without a selected plan the cell is
                // empty.
                val fee = if (plan != null) "${plan.monthlyPrice} ${plan.currency.name}" else ""
                Text(fee, Modifier.padding(16.dp), style = AppTheme.typography.detailEmphasis)
            }
        }

        // Errors that need re-authentication are handled by the sheet instead of being shown here
        val failure = state.subscriptionChangeResult as? Fail<*>
        // The safe cast yields null for Loading, Success or any other result, so only a Fail with
        // a non-null error can reach the error box.
        if (failure?.error != null && !failure.requiresReauthentication()) {
            ErrorBox(
                failure.error.toUiText().resolve(),
                Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            )
        }

        // The label is "start" only for PlanChangeType.Start. The button switches to its loading
        // state while the change result is Loading.
        PrimaryButton(
            if (state.changeType == PlanChangeType.Start) {
                stringResource(R.string.start_plan)
            } else {
                stringResource(R.string.change_plan)
            },
            onConfirm,
            Modifier.fillMaxWidth().padding(16.dp),
            if (state.subscriptionChangeResult is Loading) ButtonState.Loading else ButtonState.Default,
        )
    }
}

/**
 * Holds the view model, which by default comes from hiltViewModel, and turns its state into
 * callbacks for the caller.
 */
@Composable
fun ConfirmPlanSheet(
    onDismiss: () -> Unit,
    onPlanConfirmed: (PlanChangeType, Boolean) -> Unit,
    onHeightChanged: SheetSizeListener,
    onWalletTopUp: () -> Unit,
    onReauthenticate: () -> Unit,
    viewModel: SelectPlanViewModel = hiltViewModel(),
) {
    // Each emission from the state flow recomposes the sheet with a fresh snapshot.
    val state by viewModel.state.stateFlow.collectAsState()

    ConfirmPlanScreen(
        state,
        onClose = { viewModel.resetConfirmation() },
        onConfirm = { viewModel.confirmPlan() },
        onHeightChanged = onHeightChanged,
    )

    // Keyed on the change result, so it runs once per new result, not on every recomposition. A
    // Success reports the change type from the result's pair along with the modal flag. A
    // re-authentication Fail resets the confirmation before handing off, and the screen never
    // shows that error itself.
    LaunchedEffect(state.subscriptionChangeResult) {
        val result = state.subscriptionChangeResult
        // On success, the change type passed on is the first element of the result's value, and a
        // null value reports nothing.
        if (result is Success && result.value != null) {
            onPlanConfirmed(result.value.first, state.isModal)
        } else if (result is Fail && result.requiresReauthentication()) {
            // The confirmation is reset before handing off, so the re-authentication flow starts
            // from a cleared result.
            viewModel.resetConfirmation()
            onReauthenticate()
        }
    }

    // The sheet has nothing to confirm once the plan is gone
    LaunchedEffect(state.selectedPlan) {
        // This also runs on first composition, so a sheet opened without a selected plan is
        // dismissed at once.
        if (state.selectedPlan == null) {
            onDismiss()
        }
    }

    // Back is always intercepted and only resets the confirmation, so the system back gesture
    // never dismisses the sheet directly.
    BackHandler(enabled = true) {
        viewModel.resetConfirmation()
    }

    // The dialog stays on screen for as long as the flag is set in state. It goes away only when
    // one of its callbacks reduces HideTopUpDialog.
    if (state.showTopUpDialog) {
        val title = stringResource(R.string.top_up_dialog_title)
        val body = if (state.isKids) {
            // The kids variant adds the kids description as a third argument. In both variants a
            // missing plan price falls back to a named string resource, unlike the screen's empty
            // strings.
            stringResource(
                R.string.top_up_dialog_body_kids,
                state.wallet.value?.homeCurrency?.name ?: "",
                state.selectedPlanPrice?.resolve() ?: stringResource(R.string.plan_name_fallback),
                state.kidsDescription?.resolve() ?: "",
            )
        } else {
            stringResource(
                R.string.top_up_dialog_body,
                state.wallet.value?.homeCurrency?.name ?: "",
                state.selectedPlanPrice?.resolve() ?: stringResource(R.string.plan_name_fallback),
            )
        }
        AppDialog(
            title,
            body,
            DialogButton(stringResource(R.string.top_up)) {
                // The flag is cleared before leaving for the top-up flow, so the dialog does not
                // reappear when that flow returns.
                viewModel.state.reduce(HideTopUpDialog)
                onWalletTopUp()
            },
            DialogButton(stringResource(R.string.dismiss)) {
                viewModel.state.reduce(HideTopUpDialog)
            },
            { viewModel.state.reduce(HideTopUpDialog) },
        )
    }
}
