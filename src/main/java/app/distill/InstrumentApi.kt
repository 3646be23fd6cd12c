/*
 * Retrofit interface with two suspend endpoints: a GET that returns the instrument catalog, and a
 * POST that sends a returns request body and yields search results.
 */
package app.distill

import distill.model.InstrumentInfo as InstrumentCatalog
import distill.model.InstrumentRequest as InstrumentReturnsRequest
import distill.model.SearchResults as InstrumentReturnsResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface InstrumentApi {

    @GET("instruments/info-v2")
    suspend fun fetchInstrumentInfo(): InstrumentCatalog

    @POST("instruments/portfoliosearch-v2")
    suspend fun searchPortfolios(@Body body: InstrumentReturnsRequest): InstrumentReturnsResult
}
