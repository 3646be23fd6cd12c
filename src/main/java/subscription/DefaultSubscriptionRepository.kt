/*
 * Holds the current user's subscription state in memory and offers calls to load, cancel, change
 * or reactivate it and to list plans. Every call that returns a state passes the API response
 * through getSubscriptionAndSave. That method turns the response into NoSubscription or
 * ActiveSubscription and stores it together with the user id it was fetched for.
 * loadSubscriptionState returns the stored state only while the current user id matches that
 * stored id, so a different user causes a fresh fetch.
 */
package subscription

import app.session3.AuthSessionService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.retail.model.SubscriptionPlan as Plan
import app.retail.model.SubscriptionRequest as SubscriptionChangeRequest
import retail.response.NoSubscriptionResponse
import retail.response.SubscriptionDetails
import retail.response.SubscriptionResponse
import app.network.api.SubscriptionApi

class DefaultSubscriptionRepository(
  private val userRepository: AuthSessionService,
  private val subscriptionApi: SubscriptionApi,
) : SubscriptionRepository {

  private var cachedState: SubscriptionState? = null
  private var cachedUserId: String? = null

  override suspend fun loadSubscriptionState(): SubscriptionState {
    val userId = userRepository.getUserId()

    // Early return to avoid fetching if we have an up to date cached state
    if (cachedUserId != userId) {
      cachedState = null
    }
    val state = cachedState
    if (state != null) {
      return state
    }

    // Else we request and save then response
    val response = subscriptionApi.getSubscription(userId)
    val result = getSubscriptionAndSave(response, userId)
    return result
  }

  override suspend fun cancelSubscription(): SubscriptionState {
    val userId = userRepository.getUserId()
    // A cancellation sends no plan and no current plan.
    val response =
      subscriptionApi.cancelSubscription(
        SubscriptionChangeRequest(actingAsId = checkNotNull(userId), null, null))
    val result = getSubscriptionAndSave(response, userId)
    return result
  }

  override suspend fun loadSubscriptionOptions(): List<Plan> {
    val userId = userRepository.getUserId()
    // The plan list is not cached, so each call asks the API again.
    val plans = subscriptionApi.getSubscriptionPlans(userId)
    return plans.plans
  }

  override suspend fun subscribe(planUuid: String, currentPlanId: String?): SubscriptionState {
    val userId = userRepository.getUserId()
    val response =
      subscriptionApi.changeSubscription(
        SubscriptionChangeRequest(
          actingAsId = checkNotNull(userId),
          planId = planUuid,
          currentPlanId = currentPlanId))
    return getSubscriptionAndSave(response, userId)
  }

  override suspend fun reactivateSubscription(): SubscriptionState {
    val userId = userRepository.getUserId()
    val response =
      subscriptionApi.reactivateSubscription(
        SubscriptionChangeRequest(actingAsId = checkNotNull(userId), planId = null, currentPlanId = null))
    val result = getSubscriptionAndSave(response, userId)
    return result
  }

  private suspend fun getSubscriptionAndSave(
    response: SubscriptionResponse,
    userId: String?
  ): SubscriptionState {
    val result =
        when (response) {
          NoSubscriptionResponse -> {
            val state = NoSubscription
            cachedState = state
            // Storing the id next to the state is what lets loadSubscriptionState notice a user
            // change.
            cachedUserId = userId
            state
          }
          is SubscriptionDetails -> {
            // Suspends until the auth state flow emits a non-null value and uses the first such
            // value as the identity.
            val state = ActiveSubscription(response, userRepository.getAuthState().filterNotNull().first())
            cachedState = state
            cachedUserId = userId
            state
          }
        }
    return result
  }
}
