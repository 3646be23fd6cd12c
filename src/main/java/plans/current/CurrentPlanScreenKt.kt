/*
 * Renders the current monthly plan screen. CurrentPlanScreen collects the view model's state flow
 * and hands each value to CurrentPlanContent, which wraps CurrentPlanDetails in a toolbar scaffold
 * with pull-to-refresh. Taps in the details come back as lambdas: some pass reducers to
 * model.state, others call view model methods directly. Cancel and reactivate dialogs are shown
 * from state flags, and OnSubscriptionChangeEffect watches result fields and the planChanged
 * argument to show toasts and then pass ResetPlanStateReducer. While planChange is null, the
 * details draw placeholders with empty text and zero usage.
 */
package plans.current

import app.session.model.Region2 as Jurisdiction
import android.widget.Toast
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import app.arch.Fail
import app.arch.Loading
import app.arch.Success
import banner.Banner as TintedBox
import app.ui.TextButton as AppButton
import app.ui.ButtonStyle
import app.ui.TextButton
import dialog.DialogButton
import dialog.showDialog
import nz.alrevia.core.ui.util.toUiText
import feedback.ErrorText as ErrorMessage
import formatting.formatDouble
import p90.PlanInfoContent as PlanInfoRow
import app.ui.insets.bottomInsetPadding as navigationBarInsetPadding
import app.ui.insets.topInsetPadding as statusBarInsetPadding
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.feature.plans.current.CurrentPlanViewModel
import loading.placeholder
import progress.UsageBar
import app.ui.previews.listItemWithSlots
import app.theme.AppTheme
import toolbar.rememberToolbarScrollBehavior
import toolbar.toolbar
import nz.alrevia.app.R

/**
 * Builds the frame around the plan content. The scroll behavior is given to the toolbar and,
 * through nestedScroll on the outer modifier, receives the content's scroll events. Status and
 * navigation bar insets are padded here, so content only needs the PaddingValues it is passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanScaffold(
    snackbarHostState: SnackbarHostState,
    onBackPress: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val scrollBehavior = rememberToolbarScrollBehavior()
    // listItemWithSlots acts as the scaffold here: it takes a top bar, a snackbar host and the
    // content slot, and the content lambda receives the padding it supplies.
    listItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .statusBarInsetPadding()
            .navigationBarInsetPadding(),
        topBar = { toolbar(title = stringResource(R.string.monthly_plans_title), onBack = onBackPress, scrollBehavior = scrollBehavior) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = content,
    )
}

/**
 * Holds no state of its own apart from remembered UI objects; every action is forwarded through
 * the callbacks, so it can be driven by any CurrentPlanState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CurrentPlanContent(
    state: CurrentPlanState,
    onBackPress: () -> Unit,
    onChangePlan: () -> Unit,
    onCancelPlan: () -> Unit,
    onReactivatePlan: () -> Unit,
    onRetry: () -> Unit,
    onOpenInfoPage: (String, String) -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Refreshing is derived from subscriptionState being Loading, and a pull calls onRetry. The
    // indicator stays visible until the state leaves Loading, not merely until onRetry returns.
    val pullRefreshState = rememberPullRefreshState(state.subscriptionState is Loading, onRetry)
    PlanScaffold(snackbarHostState = snackbarHostState, onBackPress = onBackPress) { paddingValues ->
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // Keyed on the whole state, so any new state value cross-fades from the old rendering
            // to the new one. The vertical scroll sits on the Crossfade so the pullRefresh box
            // above it receives the nested scroll events it needs to detect a pull.
            Crossfade(
                targetState = state,
                modifier = Modifier.verticalScroll(rememberScrollState()),
                label = "Loading subscription change",
            ) { targetState ->
                CurrentPlanDetails(
                    state = targetState,
                    onChangePlan = onChangePlan,
                    onReactivatePlan = onReactivatePlan,
                    onCancelPlan = onCancelPlan,
                    onOpenInfoPage = onOpenInfoPage,
                    modifier = Modifier.padding(paddingValues),
                )
            }
            // Declared after the Crossfade, so it is drawn above the content in the Box and pinned
            // to the top center.
            PullRefreshIndicator(
                state.subscriptionState is Loading,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Connects the view model to the stateless content. planChanged defaults to false and is only read
 * by OnSubscriptionChangeEffect.
 */
@Composable
fun CurrentPlanScreen(
    onBackPress: () -> Unit,
    onChange: () -> Unit,
    onOpenInfoPage: (String, String) -> Unit,
    planChanged: Boolean = false,
    model: CurrentPlanViewModel = hiltViewModel()) {
    // Each new value emitted by the state flow triggers recomposition of everything below.
    val state by model.state.stateFlow.collectAsState()

    // The cancel and reactivate buttons do not call the model. They pass SetFirstFlagReducer(true)
    // or SetSecondFlagReducer(true), and the dialogs below are shown from showCancelDialog and
    // showReactivateDialog. Only the dialogs' primary buttons call cancelPlan or reactivatePlan.
    CurrentPlanContent(
        state = state,
        onBackPress = onBackPress,
        onChangePlan = onChange,
        onCancelPlan = { model.state.reduce(SetFirstFlagReducer(true)) },
        onReactivatePlan = { model.state.reduce(SetSecondFlagReducer(true)) },
        onRetry = { model.reloadCurrentPlan() },
        onOpenInfoPage = onOpenInfoPage,
    )

    // The key is the constant true, so this runs once when the screen enters composition, not on
    // recomposition. The reset reducer is passed before the reload is requested.
    LaunchedEffect(true) {
        model.state.reduce(ResetPlanStateReducer)
        model.reloadCurrentPlan()
    }

    // onRetry here only passes ResetPlanStateReducer; it does not call reloadCurrentPlan the way
    // the pull-to-refresh onRetry does.
    OnSubscriptionChangeEffect(
        state = state,
        onRetry = { model.state.reduce(ResetPlanStateReducer) },
        planChanged = planChanged,
    )

    // The title falls back to an empty owner name when accountOwnerName is null. The secondary
    // button and an outside dismissal both pass SetFirstFlagReducer(false). The primary button
    // calls cancelPlan and passes no reducer here.
    if (state.showCancelDialog) {
        showDialog(
            title = stringResource(
                nz.alrevia.app.R.string.cancel_plan_dialog_title,
                state.accountOwnerName?.resolve() ?: ""
            ),
            description = state.cancelBodyText.resolve(),
            primaryButton = DialogButton(stringResource(nz.alrevia.app.R.string.cancel_plan)) {
                model.cancelPlan()
            },
            secondaryButton = DialogButton(stringResource(nz.alrevia.app.R.string.dismiss)) {
                model.state.reduce(SetFirstFlagReducer(false))
            },
            onDismissRequest = { model.state.reduce(SetFirstFlagReducer(false)) })
    }

    if (state.showReactivateDialog) {
        // The kids and non-kids descriptions both format monthlyPrice as a Double with decimals =
        // 0 and trimZeroes = true, prefixed with "$". The kids string takes the owner name as an
        // extra argument. A missing plan leaves the price and the expiry date as empty strings.
        val description = if (state.isKidsAccount) {
            val price = state.planChange?.subscription?.plan?.monthlyPrice?.let {
                "$" + it.toDouble().formatDouble(decimals = 0, trimZeroes = true)
            } ?: ""
            stringResource(
                nz.alrevia.app.R.string.reactivated_dialog_description_kids,
                price,
                state.accountOwnerName?.resolve() ?: "",
                state.planChange?.expiresDateText ?: ""
            )
        } else {
            val price = state.planChange?.subscription?.plan?.monthlyPrice?.let {
                "$" + it.toDouble().formatDouble(decimals = 0, trimZeroes = true)
            } ?: ""
            stringResource(
                nz.alrevia.app.R.string.reactivate_dialog_desc,
                price,
                state.planChange?.expiresDateText ?: ""
            )
        }
        // The title uses the same null-to-empty fallback for the owner name as the cancel dialog.
        val ownerName = state.accountOwnerName?.resolve() ?: ""
        showDialog(
            title = stringResource(nz.alrevia.app.R.string.reactivate_dialog_title, ownerName),
            description = description,
            primaryButton = DialogButton(stringResource(nz.alrevia.app.R.string.reactivate)) {
                // Calls reactivatePlan; the dialog flag is only set back to false by the dismiss
                // paths below.
                model.reactivatePlan()
            },
            secondaryButton = DialogButton(stringResource(nz.alrevia.app.R.string.dismiss)) {
                model.state.reduce(SetSecondFlagReducer(false))
            },
            onDismissRequest = { model.state.reduce(SetSecondFlagReducer(false)) })
    }
}

/**
 * Three separate effects, each keyed on its own value, so a change in one result does not restart
 * the others.
 */
@Composable
fun OnSubscriptionChangeEffect(
    state: CurrentPlanState,
    onRetry: () -> Unit,
    planChanged: Boolean
) {
    // The messages are built on every composition so that each effect reads the text current at
    // the moment it launches. The owner name has its first character uppercased, and a null name
    // or plan becomes an empty string.
    val context = LocalContext.current
    val plan = state.planChange
    val reactivatedPlanMessage = stringResource(
        nz.alrevia.app.R.string.reactivate_plan_toast,
        state.accountOwnerName?.resolve()?.replaceFirstChar { it.uppercaseChar() } ?: "",
        plan?.plan?.resolve() ?: ""
    )
    // Restarts only when subscriptionReactivateResult changes to a different value. A Success
    // shows the toast and then resets the state; Loading or Fail values do nothing here.
    LaunchedEffect(key1 = state.subscriptionReactivateResult) {
        if (state.subscriptionReactivateResult is Success) {
            Toast.makeText(context, reactivatedPlanMessage, Toast.LENGTH_LONG).show()
            onRetry()
        }
    }
    // showChangeDate selects the downgrade message, which names the pending plan and the expiry
    // date. Otherwise the upgrade message names the current plan.
    val changedPlanMessage = if (state.showChangeDate) {
        stringResource(
            nz.alrevia.app.R.string.downgrade_plan_toast,
            plan?.pendingPlan?.resolve() ?: "",
            plan?.expiresDateText ?: ""
        )
    } else {
        stringResource(
            nz.alrevia.app.R.string.upgrade_plan_toast,
            plan?.plan?.resolve() ?: ""
        )
    }
    // Runs once the changed plan has loaded (the message names it). A true value that stays
    // unchanged does not show the toast again.
    LaunchedEffect(key1 = planChanged && plan != null) {
        // The condition is checked again because the effect also runs when its key changes to
        // false, and nothing should happen in that case.
        if (planChanged && plan != null) {
            Toast.makeText(context, changedPlanMessage, Toast.LENGTH_LONG).show()
            onRetry()
        }
    }
    // A successful cancel only resets the state. It shows no toast, unlike reactivation.
    LaunchedEffect(key1 = state.subscriptionCancelResult) {
        if (state.subscriptionCancelResult is Success) {
            onRetry()
        }
    }
}

/**
 * Renders from state alone. A null planChange puts the text into placeholder mode, sets the usage
 * bars to 0, and hides the banners, the renewal text and the cancel button.
 */
@Composable
fun CurrentPlanDetails(
    state: CurrentPlanState,
    onChangePlan: () -> Unit,
    onReactivatePlan: () -> Unit,
    onCancelPlan: () -> Unit,
    onOpenInfoPage: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        val plan = state.planChange
        // This is true only when a plan exists and autoRenew is false. With a null plan the
        // comparison is null == false, which is false.
        val isCanceled = plan?.subscription?.autoRenew == false

        // The plan != null check lets plan smart-cast to non-null for the calls inside the banner.
        if (isCanceled && plan != null) {
            TintedBox(
                stringResource(nz.alrevia.app.R.string.canceled_plan_banner_title),
                stringResource(
                    nz.alrevia.app.R.string.cancelled_plan_banner_body,
                    plan.plan.resolve(),
                    plan.expiresDateText,
                    state.accountOwnerName?.resolve() ?: ""
                ),
                emptyList(),
                Modifier.padding(bottom = 16.dp)
            )
        }

        // The change banner can appear together with the cancelled banner when both conditions
        // hold.
        if (state.showChangeDate && plan != null) {
            TintedBox(
                stringResource(nz.alrevia.app.R.string.changed_plan_banner_title),
                stringResource(
                    nz.alrevia.app.R.string.changed_plan_banner_body,
                    plan.pendingPlan?.resolve() ?: "",
                    plan.expiresDateText
                ),
                emptyList(),
                Modifier.padding(bottom = 16.dp)
            )
        }

        // The card's border uses the same 8dp radius as the header background, so the two corners
        // line up.
        Column(
            modifier = Modifier.border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
        ) {
            // Plan header with rounded top corners only
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.surface, RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // An empty string is drawn under a placeholder while the plan is null.
                Text(
                    text = plan?.plan?.resolve() ?: "",
                    modifier = Modifier.placeholder(plan == null),
                    style = AppTheme.typography.title
                )
                // changeDateText comes from the state rather than from planChange, but it shares
                // the plan == null placeholder.
                Text(
                    text = state.changeDateText?.resolve() ?: "",
                    modifier = Modifier.placeholder(plan == null),
                    style = AppTheme.typography.body
                )
            }

            // The currency name is an empty string until the subscription loads.
            Text(
                text = stringResource(
                    nz.alrevia.app.R.string.buy_and_sell_orders_covered,
                    plan?.subscription?.plan?.currency?.name ?: ""
                ),
                modifier = Modifier.padding(16.dp).placeholder(plan == null),
                style = AppTheme.typography.subtitle
            )
            // A usage of 0.0F and empty labels keep the bar laid out while loading.
            UsageBar(
                plan?.buySellUsage ?: 0.0F,
                Modifier.padding(horizontal = 16.dp),
                plan?.investUsedText?.resolve() ?: "",
                plan?.investRemainingText?.resolve() ?: "",
                AppTheme.colors.accent
            )

            Text(
                text = stringResource(
                    nz.alrevia.app.R.string.auto_invest_orders_covered,
                    plan?.subscription?.plan?.currency?.name ?: ""
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                    .placeholder(plan == null),
                style = AppTheme.typography.subtitle
            )
            UsageBar(
                plan?.autoInvestUsage ?: 0.0F,
                Modifier.padding(horizontal = 16.dp),
                plan?.autoInvestUsedText?.resolve() ?: "",
                plan?.autoInvestRemainingText?.resolve() ?: "",
                AppTheme.colors.accent
            )

            // AU gets its own fee string with no arguments. Every other jurisdiction, including a
            // null one before the identity loads, gets the generic string formatted with "1.9%"
            // and the owner name.
            val jurisdiction = state.identity.value?.user?.jurisdiction
            val feeInfo = if (jurisdiction == Jurisdiction.AU) {
                stringResource(nz.alrevia.app.R.string.monthly_plans_fee_info_au)
            } else {
                stringResource(
                    nz.alrevia.app.R.string.monthly_plans_fee_info,
                    "1.9%",
                    state.accountOwnerName?.resolve() ?: ""
                )
            }
            Text(
                text = feeInfo,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp).placeholder(plan == null),
                style = AppTheme.typography.body
            )

            // The info row needs both a loaded plan and hasInfo. Otherwise a 16dp spacer supplies
            // the card's bottom gap instead.
            if (plan != null && plan.hasInfo) {
                PlanInfoRow(plan.subscription.plan, onOpenInfoPage, Modifier.padding(bottom = 16.dp))
            } else {
                Spacer(Modifier.height(16.dp))
            }
        }

        val nextPlan = plan?.subscription?.autoRenewInto
        // Renewal text is shown only for a loaded plan with autoRenew true; a cancelled plan shows
        // the banner instead.
        if (plan != null && plan.subscription.autoRenew) {
            // Falls back to the current plan when no change is scheduled
            val renewingPlan = nextPlan ?: plan.subscription.plan
            // The kids variant adds the owner name as a fourth format argument. Both variants pass
            // monthlyPrice unformatted, unlike the reactivate dialog.
            val renewText = if (state.isKidsAccount) {
                stringResource(
                    nz.alrevia.app.R.string.plan_renew_text_kids,
                    plan.expiresDateText,
                    renewingPlan.monthlyPrice,
                    renewingPlan.currency.name,
                    state.accountOwnerName?.resolve() ?: ""
                )
            } else {
                stringResource(
                    nz.alrevia.app.R.string.plan_renew_text,
                    plan.expiresDateText,
                    renewingPlan.monthlyPrice,
                    renewingPlan.currency.name
                )
            }
            Text(
                text = renewText,
                modifier = Modifier.padding(top = 16.dp),
                style = AppTheme.typography.body
            )
        }

        // With autoRenew true, only non-kids accounts get Change plan. In every other case,
        // including a null plan while loading, the reactivate button is shown.
        if (plan?.subscription?.autoRenew == true) {
            if (!state.isKidsAccount) {
                AppButton(
                    stringResource(nz.alrevia.app.R.string.change_plan),
                    { onChangePlan() },
                    Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 16.dp),
                    style = ButtonStyle.Secondary
                )
            }
        } else {
            AppButton(
                stringResource(nz.alrevia.app.R.string.reactivate_plan),
                { onReactivatePlan() },
                Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 16.dp),
                style = ButtonStyle.Secondary
            )
        }

        // Cancel is offered whenever autoRenew is true, kids accounts included.
        if (plan?.subscription?.autoRenew == true) {
            TextButton(
                stringResource(nz.alrevia.app.R.string.cancel_plan),
                { onCancelPlan() },
                Modifier.fillMaxWidth().padding(bottom = 16.dp)
            )
        }

        // A failed reactivation takes precedence over a failed cancel, so only one error shows at
        // a time. Only Fail results produce a message.
        val error = (state.subscriptionReactivateResult as? Fail<*>)?.error
            ?: (state.subscriptionCancelResult as? Fail<*>)?.error
        if (error != null) {
            ErrorMessage(
                error.toUiText().resolve(),
                Modifier.padding(top = 16.dp)
            )
        }
    }
}
