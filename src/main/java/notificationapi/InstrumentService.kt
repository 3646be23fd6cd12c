package notificationapi

import app.network.response.NotificationPreferencesResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reads a customer's notification preferences, which NotificationChannelSyncer turns into the
 * device's notification channels.
 */
interface InstrumentService {
    /**
     * The preferences of the account given by [customerId] (sent as acting_as_id).
     */
    @GET("identity/notification-preferences-v2")
    suspend fun fetchPreferences(@Query("acting_as_id") customerId: String): NotificationPreferencesResponse
}
