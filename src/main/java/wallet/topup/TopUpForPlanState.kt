/*
 * Holds the outcome of loading wallet and subscription state and derives the banner props from it,
 * or null when no banner should show. A banner appears only for an active subscription that
 * expires in under seven days and costs more than the home-currency balance.
 */
package wallet.topup

import app.arch.Idle
import app.arch.Outcome
import java.time.Duration
import java.time.Instant
import nz.alrevia.core.ui.util.ComposableString
import outcome.map
import subscription.ActiveSubscription
import subscription.NoSubscription

/**
 * @property requiredState Wallet & SubscriptionState
 */
data class TopUpForPlanState(
    val requiredState: Outcome<RequiredState> = Idle
) {
    /**
     * Computed once when the state is created, so Instant.now() is read then and the countdown
     * only changes when a new state is copied.
     */
    internal val uiState = requiredState.map {
        val (wallet, subscription) = it
        val showBanner = when (subscription) {
            NoSubscription -> false
            is ActiveSubscription -> {
                val walletBalance = wallet.balances.balanceFor(wallet.homeCurrency).toDouble()

                val subscriptionCost = subscription.amount.toDouble()
                // toDays truncates: 6 days 23 hours gives 6, which counts as near; an expiry
                // already past gives a negative count, which also counts as near.
                val subscriptionCountdown = Duration.between(Instant.now(), subscription.expires.toInstant()).toDays()
                val nearExpiryDate = subscriptionCountdown < 7L

                val insufficientFundsForSubscription = subscriptionCost > walletBalance

                insufficientFundsForSubscription && nearExpiryDate
            }
        }

        if (showBanner) {
            val activeSubscription = subscription as ActiveSubscription
            val isDependent = wallet.user.isDependent
            val planName = wallet.homeCurrency.name

            // Checks every currency balance, not only the home one, to pick the title and action
            // wording.
            val isPositiveBalance = wallet.balances.balances.any { (_, balance) ->
                balance.toDouble() > 0.0
            }
            TopUpBannerProps(
                title = ComposableString {
                    TopUpBannerTitle(
                        isPositiveBalance = isPositiveBalance,
                        isDependent = isDependent,
                        activeSubscription = activeSubscription,
                    ).resolve()
                },
                description = ComposableString {
                    TopUpBannerDescription(
                        isDependent = isDependent,
                        requiredState = it,
                        planName = planName,
                        isPositiveBalance = isPositiveBalance,
                        subscription = activeSubscription,
                    ).resolve()
                }
            )
        } else {
            null
        }
    }
}
