package app.ixdaria

import le0.f_2
import le0.i_2
import le0.s_2
import model.InstrumentListResponse
import model.PortfolioResponse

interface PortfolioApi {
    @f_2("portfolios/{portfolioId}/instruments")
    suspend fun listInstruments(@s_2("portfolioId") portfolioId: String): InstrumentListResponse

    /**
     * This call takes its Authorization value from the caller on every request. listInstruments
     * takes no such parameter.
     */
    @f_2("portfolios/{portfolioId}")
    suspend fun getPortfolio(
        @i_2("Authorization") auth: String,
        @s_2("portfolioId") portfolioId: String
    ): PortfolioResponse
}
