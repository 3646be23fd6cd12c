/*
 * Immutable UI state for choosing or changing a plan. The loaded outcomes and dialog flags sit in
 * the constructor, and every other property is derived from them when an instance is built.
 * Because each copy recomputes these values, dates such as changeDate and nextBillingDate reflect
 * the moment the copy was made. The change type drives the price difference, the wallet check, the
 * effective date and the description text.
 */
package app.plansuccess

import app.session.model.Region2 as Region
import app.arch.Idle
import app.arch.Outcome
import app.arch.Success
import androidx.compose.ui.res.stringResource
import formatting.formatDouble
import plans.planNameText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ComposableString
import nz.alrevia.core.ui.util.UiText
import app.retail.model.SubscriptionPlan as Plan
import subscription.ActiveSubscription
import subscription.SubscriptionState
import app.auth.model.IdentityAuthenticated as Identity
import wallet.Wallet

data class SelectPlanState(
    val subscriptionState: Outcome<SubscriptionState> = Idle,
    val identity: Outcome<Identity> = Idle,
    val wallet: Outcome<Wallet> = Idle,
    val isModal: Boolean = false,
    val showCancelDialog: Boolean = false,
    val showReactivateDialog: Boolean = false,
    val showTopUpDialog: Boolean = false,
    val plansInfo: Outcome<List<Plan>?> = Idle,
    val selectedPlan: Plan? = null,
    val subscriptionChangeResult: Outcome<Pair<PlanChangeType, SubscriptionState>?> = Idle
) {
    /**
     * Only the AU jurisdiction gets the AU pricing page. Any other region, or a missing identity,
     * uses the NZ page.
     */
    val pricingUrl: String = when (identity.value?.user?.jurisdiction) {
        Region.AU -> "https://au.investing.example/pricing"
        else -> "https://nz.investing.example/pricing"
    }
    val isKids: Boolean = identity.value?.user?.isDependent == true
    val kidsDescription = identity.value?.user?.nameOrPronoun
    val currentSubscription: ActiveSubscription? = subscriptionState.value as? ActiveSubscription

    /**
     * Null while plansInfo has no value. With no active subscription the compared id is null, so
     * every plan with an id is kept.
     */
    val eligiblePlans = plansInfo.value?.let { plans ->
        // Leave out the pending plan if there is one, otherwise the current plan
        plans.filter { plan ->
            val pendingPlan = currentSubscription?.subscription?.autoRenewInto
            if (pendingPlan != null) {
                plan.id != pendingPlan.id
            } else {
                plan.id != currentSubscription?.subscription?.plan?.id
            }
        }
    }

    enum class PlanChangeType {
        Upgrade,
        Downgrade,
        Start,
        UnspecifiedChange,
        Regrade
    }

    /**
     * The branches are checked in order. For example, current 5.0 and selected 10.0 gives Upgrade.
     * Reselecting the current plan while a pending plan exists gives Regrade. Any other case,
     * including an equal price, gives Downgrade.
     */
    val changeType = when {
        currentSubscription == null -> PlanChangeType.Start
        selectedPlan == null -> PlanChangeType.UnspecifiedChange
        currentSubscription.subscription.plan.monthlyPrice.toDouble() < selectedPlan.monthlyPrice.toDouble() -> PlanChangeType.Upgrade
        currentSubscription.subscription.autoRenewInto != null && selectedPlan.id == currentSubscription.subscription.plan.id ->
            PlanChangeType.Regrade
        else -> PlanChangeType.Downgrade
    }
    /**
     * The selected plan's price minus the current plan's price, with 0.0 when there is no current
     * plan. For example, 10.0 - 5.0 gives 5. A downgrade gives a negative value.
     */
    val priceDifference = selectedPlan?.let {
        (
            it.monthlyPrice.toDouble() - (currentSubscription?.subscription?.plan?.monthlyPrice?.toDouble() ?: 0.0)
        ).formatDouble()
    }
    /**
     * True only when the wallet has loaded, a plan is selected, and the difference exceeds the
     * home-currency balance. For example, a difference of 5 against a balance of 3 gives true.
     */
    val walletInsufficient =
        if (wallet is Success && priceDifference != null) {
            val balances = wallet.value
            priceDifference.toDouble() >
                balances.balances.balanceFor(wallet.value.homeCurrency).toDouble()
        } else {
            false
        }

    val selectedPlanPrice: UiText? = selectedPlan?.let { planNameText(it, isKids) }
    val selectedPlanLabel = "${selectedPlan?.name} ${selectedPlan?.currency?.name}"
    /**
     * A downgrade takes effect at the current subscription's expiry text, or an empty string if
     * there is none. Every other change type uses today's date.
     */
    val changeDate = if (changeType == PlanChangeType.Downgrade) {
        currentSubscription?.expiresDateText ?: ""
    } else {
        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date())
    }
    /**
     * One calendar month after the moment this state was built, in the device locale.
     */
    val nextBillingDate = Calendar
        .getInstance()
        .apply { add(Calendar.MONTH, 1) }
        .time
        .let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it) }
    /**
     * Resolved during composition. For Start, region is checked before isKids, so a dependent AU
     * user gets the AU text. The kids text falls back to an empty name.
     */
    val changeDescription: UiText = ComposableString {
        when (changeType) {
            PlanChangeType.Start -> {
                if (identity.value?.user?.jurisdiction == Region.AU) {
                    stringResource(R.string.monthly_plans_select_description_au, *arrayOf("1.9%"))
                } else if (isKids) {
                    stringResource(R.string.monthly_plans_select_description_kids, *arrayOf("1.9%", kidsDescription?.resolve() ?: ""))
                } else {
                    stringResource(R.string.monthly_plans_select_description, *arrayOf("1.9%"))
                }
            }
            else -> stringResource(R.string.monthly_plans_change_description)
        }
    }
}
