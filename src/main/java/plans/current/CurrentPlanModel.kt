/*
 * Derives plan-screen values from CurrentPlanState and ActiveSubscription, and starts the screen's
 * reload, cancel and reactivate work. Each action builds a coroutine object around the view model
 * and invokes it at once in viewModelScope. Results reach the screen only through the view model's
 * own state.
 */
package plans.current

import androidx.lifecycle.viewModelScope
import app.retail.model.InvestMode
import kotlinx.coroutines.launch
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.feature.plans.current.CurrentPlanViewModel
import subscription.ActiveSubscription

/** The name or pronoun of the account's owner, null until the identity loads. */
val CurrentPlanState.accountOwnerName: UiText?
    get() = identity.value?.user?.nameOrPronoun

/** True for a kids (dependent) account; false until the identity loads. */
val CurrentPlanState.isKidsAccount: Boolean
    get() = identity.value?.user?.isDependent == true

/** The share of the plan's buy and sell cover already used, from 0 to 1; 0 without that cover. */
val ActiveSubscription.buySellUsage: Float
    get() = usage(InvestMode.Invest)

/** The share of the plan's auto-invest cover already used, from 0 to 1; 0 without that cover. */
val ActiveSubscription.autoInvestUsage: Float
    get() = usage(InvestMode.AutoInvest)

/**
 * Takes the first coverage entry of that type and reads usedPercentage as a percent, then scales
 * it. For example "45" becomes 0.45 and "150" is capped at 1. A missing entry or unparsable text
 * gives 0.
 */
private fun ActiveSubscription.usage(type: InvestMode): Float =
    subscription.coverage.find { it.type == type }?.usedPercentage?.toFloatOrNull()?.div(100f)?.coerceIn(0f, 1f) ?: 0f

/** True when the plan has any feature that the plan info rows describe. */
val ActiveSubscription.hasInfo: Boolean
    get() = subscription.plan.let { it.includesFreeZalvenix || it.includesRecurringPayments || it.hasMarketDepth }

/** Loads the current plan again; the result lands in subscriptionState. */
fun CurrentPlanViewModel.reloadCurrentPlan() {
    // The coroutine is tied to viewModelScope, so it is cancelled when the view model is cleared.
    viewModelScope.launch { ReloadCurrentPlanCoroutine(this@reloadCurrentPlan)() }
}

/** Cancels the plan's renewal; the result lands in subscriptionCancelResult. */
fun CurrentPlanViewModel.cancelPlan() {
    // Each call launches a new coroutine; nothing here stops two from running at once.
    viewModelScope.launch { CancelPlanCoroutine(this@cancelPlan)() }
}

/** Turns the plan's renewal back on; the result lands in subscriptionReactivateResult. */
fun CurrentPlanViewModel.reactivatePlan() {
    viewModelScope.launch { ReactivatePlanCoroutine(this@reactivatePlan)() }
}
