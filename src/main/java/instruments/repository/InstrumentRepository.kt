/*
 * Declares access to instrument data: the catalog, lookups of one or many instruments by FundId,
 * clearing the cache, a token-authorized portfolio call and watchlist removal.
 */
package instruments.repository

import distill.model.Instrument
import distill.model.InstrumentInfo as InstrumentCatalog

interface InstrumentRepository {
    suspend fun getCatalog(): InstrumentCatalog
    suspend fun instrumentsById(ids: List<FundId>): Map<FundId, Instrument>
    suspend fun authorizedCall(accessToken: String, portfolioId: String): Any
    fun clear()
    suspend fun instrumentById(instrumentId: FundId): Instrument
    suspend fun removeFromWatchlist(instrumentId: FundId)
}
