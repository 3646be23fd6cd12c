/*
 * Declares a Retrofit interface with two suspend GET calls for one portfolio, returning its
 * instrument list and its summary.
 */
package app.ixdaria

import backend.model.InstrumentReturns as InstrumentListResponse
import backend.model.PortfolioSummary as PortfolioResponse
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Path as s_2

interface PortfolioApi {
    @f_2("portfolios/{portfolioId}/instruments")
    suspend fun listInstruments(@s_2("portfolioId") portfolioId: String): InstrumentListResponse

    /**
     * Unlike listInstruments, this call takes the Authorization header value from the caller on
     * each request.
     */
    @f_2("portfolios/{portfolioId}")
    suspend fun getPortfolio(
        @i_2("Authorization") auth: String,
        @s_2("portfolioId") portfolioId: String
    ): PortfolioResponse
}
