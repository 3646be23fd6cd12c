/*
 * Retrofit suspend calls for subscription plans and the current subscription. The two reads take
 * an optional acting_as_id, which is left out of the URL when null. Change, reactivate and cancel
 * each post a SubscriptionChangeRequest and return a SubscriptionResponse.
 */
package app.network.api

import app.retail.model.SubscriptionRequest as SubscriptionChangeRequest
import retail.response.SubscriptionPlansResponse
import retail.response.SubscriptionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Subscription API endpoints.
 * Covers: plans, current subscription, changes, cancel, reactivate.
 */
interface SubscriptionApi {

    /** List available subscription plans.  */
    @GET("subscription/plans")
    suspend fun getSubscriptionPlans(
        @Query("acting_as_id") actingAsId: String? = null
    ): SubscriptionPlansResponse

    /** Get the current user's subscription details. */
    @GET("subscription/get")
    suspend fun getSubscription(
        @Query("acting_as_id") actingAsId: String? = null
    ): SubscriptionResponse

    @POST("subscription/change")
    suspend fun changeSubscription(@Body request: SubscriptionChangeRequest): SubscriptionResponse

    @POST("subscription/reactivate")
    suspend fun reactivateSubscription(@Body request: SubscriptionChangeRequest): SubscriptionResponse

    /**
     * Cancel takes the same request type as change and reactivate, so only the path selects the
     * action.
     */
    @POST("subscription/cancel")
    suspend fun cancelSubscription(@Body request: SubscriptionChangeRequest): SubscriptionResponse
}
