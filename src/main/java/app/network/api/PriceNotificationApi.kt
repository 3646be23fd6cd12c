/*
 * Retrofit suspend calls for price notifications and notification preferences. Create and delete
 * post their request bodies and return Unit, so the caller sees the outcome only as a normal
 * return or an exception. Updating a single preference and fetching preferences both return a
 * NotificationPreferencesResponse.
 */
package app.network.api

import app.retail.model.PriceNotificationRequest as PriceNotificationCreateRequest
import app.retail.model.PriceNotificationDeleteRequest
import app.session.request.UpdateNotificationPreference as NotificationPreferenceUpdateRequest
import app.network.response.NotificationPreferencesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Price notification and notification preference API endpoints.
 */
internal interface PriceNotificationApi {

    @POST("identity/price-notification/create")
    suspend fun createPriceNotification(@Body request: PriceNotificationCreateRequest)

    @POST("identity/price-notification/delete")
    suspend fun deletePriceNotification(@Body request: PriceNotificationDeleteRequest)

    @POST("identity/notification-preferences/update-single-pref")
    suspend fun updateSinglePref(@Body request: NotificationPreferenceUpdateRequest): NotificationPreferencesResponse

    /**
     * A null actingAsId is the default, and Retrofit leaves a null query parameter out of the URL.
     */
    @GET("identity/notification-preferences-v2")
    suspend fun getNotificationPreferences(@Query("acting_as_id") actingAsId: String? = null): NotificationPreferencesResponse
}
