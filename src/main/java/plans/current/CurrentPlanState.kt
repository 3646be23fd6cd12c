/*
 * Holds the current-plan screen's UI state: the subscription and identity load outcomes, the
 * dialog visibility flags, and the results of cancel and reactivate requests. Derived values are
 * computed once in the constructor, so only a copy with new outcomes refreshes them. The
 * ComposableString texts defer their date arithmetic and resource lookups until they are resolved
 * in composition, so "today" is judged at resolve time, not at construction.
 */
package plans.current

import app.arch.Idle
import app.arch.Outcome
import androidx.compose.ui.res.stringResource
import app.auth.model.IdentityAuthenticated as Identity
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import nz.alrevia.core.ui.util.ComposableString
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.app.R
import app.session.model.Region2 as Country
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
     * Counts as eligible only when the loaded identity has monthly plans; an unloaded identity gives
     * false.
     */
    val isEligible: Boolean = identity.value?.monthlyPlansEnabled == true
    // The date the plan runs until, from the loaded subscription.
    val renewalText: UiText? = (subscriptionState.value as? ActiveSubscription)?.expiresDateText?.let { LiteralString(it) }
    /**
     * This is null unless the subscription outcome holds an ActiveSubscription; the change-date
     * and cancel texts read it.
     */
    val planChange: ActiveSubscription? = subscriptionState.value as? ActiveSubscription
    /**
     * True only when auto-renew is on and the plan renews into a different plan id; for example,
     * plan A renewing into A gives false.
     */
    val showChangeDate: Boolean = planChange?.subscription?.let { sub ->
        sub.autoRenewInto != null && sub.autoRenew && sub.autoRenewInto?.id != sub.plan.id
    } ?: false
    val changeDateText: UiText? = planChange?.let { changeState ->
        ComposableString {
            val now = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
            val changeDate = LocalDateTime.ofInstant(changeState.subscription.expires.toInstant(), ZoneId.systemDefault())
            when {
                now.dayOfYear == changeDate.dayOfYear && now.year == changeDate.year -> {
                    stringResource(
                        R.string.changes_today,
                        changeLabel(changeState).resolve(),
                    )
                }
                // Moving the change date back one day and comparing it with now tests for
                // "tomorrow", even across a year boundary: now on 31 Dec with a change on 1 Jan
                // matches.
                now.dayOfYear == changeDate.minusDays(1L).dayOfYear && now.year == changeDate.minusDays(1L).year -> {
                    stringResource(
                        R.string.changes_tomorrow,
                        changeLabel(changeState).resolve(),
                    )
                }
                else -> {
                    // Counts whole days left, truncated, so 36 hours left gives 1; a date already
                    // past gives zero or a negative count.
                    stringResource(
                        R.string.in_days,
                        *arrayOf(
                            changeLabel(changeState).resolve(),
                            Duration.ofMillis(changeState.subscription.expires.time - Instant.now().toEpochMilli()).toDays(),
                        ),
                    )
                }
            }
        }
    }

    val cancelBodyText: UiText = ComposableString {
        val country = identity.value?.user?.jurisdiction
        val changeState = planChange
        val resolvedPlan = changeState?.plan?.let { plan ->
            plan.resolve()
        } ?: stringResource(R.string.plan_name_fallback)
        val pendingPlan = changeState?.pendingPlan?.resolve() ?: ""
        // AU users get their own resource with a fixed "2%"; everyone else gets "1.9%" plus the
        // renewal date.
        if (country == Country.AU) {
            stringResource(
                R.string.cancel_plan_dialog_body_au,
                *arrayOf(resolvedPlan, pendingPlan, "2%"),
            )
        } else {
            val resolvedRenewal = renewalText?.let { text -> text.resolve() }
            var cancellationDate = resolvedRenewal
            if (!cancellationDate.isNullOrEmpty()) {
                // Capitalises only the first character of the resolved renewal date; a null or
                // empty date skips this step and passes an empty string.
                cancellationDate = cancellationDate[0].uppercaseChar() + cancellationDate.substring(1)
            }
            stringResource(
                R.string.cancel_plan_dialog_body,
                *arrayOf(resolvedPlan, pendingPlan, "1.9%", cancellationDate ?: ""),
            )
        }
    }

    /**
     * Returns "ends" when auto-renew is off, "changes" when the plan renews into a different plan
     * id, and "renews" otherwise; autoRenew is checked first.
     */
    private fun changeLabel(subscriptionState: ActiveSubscription): ResourceString {
        val subscription = subscriptionState.subscription
        val label = when {
            !subscription.autoRenew -> ResourceString(R.string.ends)
            subscription.autoRenewInto != null && subscription.autoRenewInto?.id != subscription.plan.id -> ResourceString(R.string.changes)
            else -> ResourceString(R.string.renews)
        }
        return label
    }
}
