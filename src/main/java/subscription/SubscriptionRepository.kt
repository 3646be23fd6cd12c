/*
 * Declares suspending subscription operations: loading, cancelling, subscribing and reactivating
 * each return the resulting state, and one call lists the available plans.
 */
package subscription

import app.retail.model.SubscriptionPlan as Plan

interface SubscriptionRepository {
  suspend fun loadSubscriptionState(): SubscriptionState
  suspend fun cancelSubscription(): SubscriptionState
  suspend fun loadSubscriptionOptions(): List<Plan>
  suspend fun subscribe(planUuid: String, currentPlanId: String?): SubscriptionState
  suspend fun reactivateSubscription(): SubscriptionState
}
