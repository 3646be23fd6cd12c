package app.network.api

import app.retail.model.FxCurrencies as FxRateResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * FX rate API endpoints.
 */
interface FxRateApi {

    /**
     * Get the current FX rate.
     */
    @GET("fx/get-rate-v2")
    suspend fun getFxRate(
        @Query("acting_as_id") actingAsId: String? = null
    ): FxRateResponse

    /**
     * Get the last known stale FX rate.
     */
    @GET("fx/get-rate-v2/stale")
    suspend fun getStaleFxRate(
        @Query("acting_as_id") actingAsId: String? = null
    ): FxRateResponse
}
