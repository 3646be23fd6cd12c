package app.network.api

import nz.alrevia.backend.retail.model.oblavia.OblaViaConsentResponse
import nz.alrevia.backend.retail.model.oblavia.OblaViaResponse
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Bank linking API endpoints.
 */
interface OblaViaApi {

    /**
     * Get the recurring payment details.
     */
    @GET("oblavia/recurring-payment")
    suspend fun getRecurringPayment(
        @Query("acting_as_id") actingAsId: String? = null
    ): RecurringPaymentResponse

    /**
     * Get the bank linking consent.
     */
    @GET("oblavia/consent")
    suspend fun getConsent(
        @Query("acting_as_id") actingAsId: String? = null
    ): OblaViaConsentResponse

    /**
     * Get the bank linking status.
     */
    @GET("oblavia/status")
    suspend fun getOblaViaStatus(
        @Query("acting_as_id") actingAsId: String? = null
    ): OblaViaResponse
}
