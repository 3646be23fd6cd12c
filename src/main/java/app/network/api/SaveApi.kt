package app.network.api

import app.retail.model.SaveRate as SaveRateResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Save rate API endpoints.
 */
internal interface SaveApi {

    /**
     * Get the current interest rate for a given jurisdiction.
     */
    @GET("save/get-rate")
    suspend fun getSaveRate(
        @Query("jurisdiction") jurisdiction: String
    ): SaveRateResponse
}
