/*
 * Keeps an in-memory cache of instruments keyed by FundId and fetches details from
 * instrumentSource only for ids not yet cached. Lookups then answer from that map. At construction
 * a coroutine on the given scope waits for the first non-null auth state and completes `ready`. It
 * then loads the instrument returns listing and prefetches details for the portfolio's fund ids
 * and the listing's keys; runCatching catches any exception there, and it is not rethrown. The
 * catalog, portfolio and watchlist calls pass straight through to their APIs, and clear empties
 * the cache so the next lookup fetches again.
 */
package instruments.repository

import app.distill.InstrumentApi
import distill.model.Instrument
import distill.model.InstrumentInfo as InstrumentCatalog
import distill.model.InstrumentRequest as InstrumentReturnsRequest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ixdaria.PortfolioApi
import backend.model.InstrumentReturns as InstrumentListResponse
import app.session3.AuthSessionService
import app.network.api.WatchlistApi
import app.session.request.RemoveFromWatchlistRequest as WatchlistRemoveRequest

class DefaultInstrumentRepository(
    scope: CoroutineScope,
    private val instrumentSource: InstrumentApi,
    private val watchlistFlow: WatchlistApi,
    private val preferences: AuthSessionService,
    private val api: PortfolioApi,
) : InstrumentRepository {

    /**
     * Filled only by fetchInstrumentDetails, using a FundId built from each returned instrument's
     * id, and emptied only by clear.
     */
    private val instrumentsById = mutableMapOf<FundId, Instrument>()
    /**
     * Completed once in init after the first non-null auth state; loadInstrumentReturns suspends
     * on it and reads its customerId.
     */
    private val ready = CompletableDeferred<InstrumentRepositoryState>()

    override suspend fun getCatalog(): InstrumentCatalog =
        instrumentSource.fetchInstrumentInfo()

    /**
     * Fetches the ids that are not cached yet, then answers from the cache in the order of [ids];
     * an id the server returned nothing for is absent from the map.
     */
    override suspend fun instrumentsById(ids: List<FundId>): Map<FundId, Instrument> {
        fetchInstrumentDetails(ids)
        // Example: ids [A, B, A] where the server returns only A gives {A}, because toMap
        // collapses the repeated key.
        return ids.mapNotNull { id -> instrumentsById[id]?.let { id to it } }.toMap()
    }

    /**
     * The token is sent with a "Bearer " prefix added here, so callers pass the raw token.
     */
    override suspend fun authorizedCall(accessToken: String, portfolioId: String): Any =
        api.getPortfolio("Bearer $accessToken", portfolioId)

    override fun clear() {
        instrumentsById.clear()
    }

    override suspend fun instrumentById(instrumentId: FundId): Instrument {
        fetchInstrumentDetails(listOf(instrumentId))
        // The instrument is fetched first, so this throws only when the server returned nothing
        // for the id.
        return instrumentsById[instrumentId]
            ?: throw (Exception("Instrument not found. FundId: $instrumentId"))
    }

    override suspend fun removeFromWatchlist(instrumentId: FundId) {
        // A user id must be present; otherwise the !! below throws before any request is sent.
        val userId = preferences.getUserId()
        watchlistFlow.removeFromWatchlist(
            WatchlistRemoveRequest(
                actingAsId = userId!!,
                fundId = instrumentId.id
            )
        )
    }

    // Only instruments that are not cached yet are requested
    private suspend fun fetchInstrumentDetails(fundIds: List<FundId>) {
        // Ids are compared as raw strings against the cached keys. Repeated ids are not removed,
        // so an uncached id given twice is sent twice.
        val notCachedFundIds = fundIds.map { it.id }
            .filterNot { instrumentsById.keys.map { it.id }.contains(it) }
        if (notCachedFundIds.isEmpty()) return

        val statuses = listOf("active", "halt", "closeonly", "notrade", "inactive", "unknown")
        instrumentSource.searchPortfolios(
            InstrumentReturnsRequest(notCachedFundIds.toList(), statuses)
        ).instruments.forEach { instrument ->
            instrumentsById += FundId(instrument.id) to instrument
        }
    }

    private suspend fun loadInstrumentReturns(): InstrumentListResponse {
        // Any call made before the first auth state arrives waits here.
        val identity = ready.await()
        return api.listInstruments(identity.customerId)
    }

    init {
        scope.launch {
            // first() stops collecting once a non-null state arrives, so later auth changes do not
            // run this block again.
            val identity = preferences.getAuthState().filterNotNull().first()
            ready.complete(InstrumentRepositoryState(identity.user.portfolioId))
            runCatching {
                val portfolio = loadInstrumentReturns()
                val customerFundIds = identity.portfolio.map { FundId(it.fundId) }
                val responseFundIds = portfolio.instrumentReturns.keys.map { FundId(it) }
                // Example: portfolio fund ids [X] and returns keys [X, Y] give [X, X, Y]. Ids
                // already cached are dropped before the request.
                fetchInstrumentDetails(customerFundIds + responseFundIds)
            }
        }
    }
}
