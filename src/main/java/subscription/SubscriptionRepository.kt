package subscription

import model.Plan

/**
 * Every operation except listing plans returns the resulting subscription state.
 */
interface SubscriptionRepository {
  suspend fun loadSubscriptionState(): SubscriptionState
  suspend fun cancelSubscription(): SubscriptionState
  suspend fun loadSubscriptionOptions(): List<Plan>
  suspend fun subscribe(planUuid: String, purchaseToken: String): SubscriptionState
  suspend fun reactivateSubscription(): SubscriptionState
}
