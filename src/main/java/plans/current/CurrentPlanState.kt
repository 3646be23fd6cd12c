package plans.current

import app.arch.Idle
import app.arch.Outcome
import app.crash2.RateLimiter
import identity.Identity
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import nz.alrevia.core.ui.util.ComposableString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.app.R
import profile.Country
import subscription.ActiveSubscription
import subscription.SubscriptionState

data class CurrentPlanState(
    val subscriptionState: Outcome<SubscriptionState> = Idle,
    val identity: Outcome<Identity> = Idle,
    val showCancelDialog: Boolean = false,
    val showReactivateDialog: Boolean = false,
    val showTopUpDialog: Boolean = false,
    val subscriptionCancelResult: Outcome<SubscriptionState> = Idle,
    val subscriptionReactivateResult: Outcome<SubscriptionState> = Idle,
) {
    /**
     * Counts as eligible only when the loaded profile says true; an unloaded identity gives false.
     */
    val isEligible: Boolean = identity.value?.profile?.eligible == true
    val renewalText: UiText? = identity.value?.profile?.renewalDate
    val planChange: ActiveSubscription? = subscriptionState.value as? ActiveSubscription
    /**
     * True only for an auto-renewing subscription whose next plan exists and differs from the
     * current one.
     */
    val showChangeDate: Boolean = planChange?.subscription?.let { sub ->
        sub.nextPlan != null && sub.autoRenews && sub.nextPlan?.id != sub.currentPlan.id
    } ?: false
    val changeDateText: ComposableString? = planChange?.let { changeState ->
        ComposableString { composer, _ ->
            val now = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
            val changeDate = LocalDateTime.ofInstant(changeState.subscription.periodEnd.toInstant(), ZoneId.systemDefault())
            when {
                // Day-of-year and year are compared together, so the same day in another year does
                // not match.
                now.dayOfYear == changeDate.dayOfYear && now.year == changeDate.year -> {
                    RateLimiter.getFormattedString(
                        R.string.changes_today,
                        arrayOf(UiText.UiTextResolver.resolve(changeLabel(changeState), composer)),
                        composer,
                    )
                }
                // Tomorrow means the change date minus one day falls on today; comparing year too
                // covers a change on 1 January.
                now.dayOfYear == changeDate.minusDays(1L).dayOfYear && now.year == changeDate.minusDays(1L).year -> {
                    RateLimiter.getFormattedString(
                        R.string.changes_tomorrow,
                        arrayOf(UiText.UiTextResolver.resolve(changeLabel(changeState), composer)),
                        composer,
                    )
                }
                else -> {
                    // The day count truncates toward zero; for example, 47 hours left gives 1 day.
                    RateLimiter.getFormattedString(
                        R.string.in_days,
                        arrayOf(
                            UiText.UiTextResolver.resolve(changeLabel(changeState), composer),
                            Duration.ofMillis(changeState.subscription.periodEnd.time - Instant.now().toEpochMilli()).toDays(),
                        ),
                        composer,
                    )
                }
            }
        }
    }

    val cancelBodyText: ComposableString = ComposableString { composer, _ ->
        val country = identity.value?.profile?.country
        val changeState = planChange
        val resolvedPlan = changeState?.plan?.let { plan ->
            UiText.UiTextResolver.resolve(plan, composer)
        } ?: RateLimiter.getString(R.string.plan_name_fallback, composer)
        // A missing pending plan becomes an empty string in the message.
        val pendingPlan = changeState?.pendingPlan ?: ""
        // Australian profiles get their own message text with a 2% figure; all other countries get
        // 1.9% and a cancellation date.
        if (country == Country.AU) {
            RateLimiter.getFormattedString(
                R.string.cancel_plan_dialog_body_au,
                arrayOf(resolvedPlan, pendingPlan, "2%"),
                composer,
            )
        } else {
            val resolvedRenewal = renewalText?.let { text -> text.asString(composer, 8) }
            var cancellationDate = resolvedRenewal
            if (!cancellationDate.isNullOrEmpty()) {
                // Capitalises only the first character so the date reads well inside the sentence;
                // a null or empty date is left unchanged.
                cancellationDate = cancellationDate[0].uppercaseChar() + cancellationDate.substring(1)
            }
            RateLimiter.getFormattedString(
                R.string.cancel_plan_dialog_body,
                arrayOf(resolvedPlan, pendingPlan, "1.9%", cancellationDate ?: ""),
                composer,
            )
        }
    }

    private fun changeLabel(subscriptionState: ActiveSubscription): ResourceString {
        val subscription = subscriptionState.subscription
        val label = when {
            // A subscription that does not auto-renew is labelled as ending, even if a next plan
            // is set.
            !subscription.autoRenews -> ResourceString(R.string.ends)
            // A differing next plan reads as a change; otherwise it renews, matching the rule in
            // showChangeDate.
            subscription.nextPlan != null && subscription.nextPlan?.id != subscription.currentPlan.id -> ResourceString(R.string.changes)
            else -> ResourceString(R.string.renews)
        }
        return label
    }
}
