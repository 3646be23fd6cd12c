/*
 * Loads subscription state from the view model's subscription repository, exposed as a suspendable
 * callable.
 */
package wallet.topup

import nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel
import subscription.SubscriptionState

internal class SubscriptionStateCoroutine(private val model: TopUpForPlanViewModel) {
    suspend operator fun invoke(): SubscriptionState {
        return model.subscriptionRepository.loadSubscriptionState()
    }
}
