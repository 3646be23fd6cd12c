package watchlist

import app.session.model.PriceNotification as AccountMetadata
import instruments.repository.FundId
import app.auth.model.IdentityAuthenticated as Identity
import distill.model.Instrument
import app.arch.Idle
import app.arch.Outcome
import outcome.map

/**
 * Represents the state of the Watchlist screen.
 *
 * @property instrumentPendingRemoval The instrument most recently taken off the watchlist, if any.
 * @property sort Defaults to [SortOrder.DateAdded].
 */
data class WatchlistViewModelState(
    val watchlist: Outcome<List<FundId>> = Idle,
    val instruments: Outcome<List<Instrument>> = Idle,
    val searchTerm: String = "",
    val sort: SortOrder = SortOrder.DateAdded,
    val isReloading: Boolean = false,
    val identity: Outcome<Identity> = Idle,
    val instrumentPendingRemoval: Instrument? = null,
) {
    /** Number of entries in the watchlist. */
    val watchlistCount: Outcome<Int> = watchlist.map(WatchlistCountMapper)

    /** Instruments matching [searchTerm] by name or symbol, ordered by [sort]. */
    val filteredInstruments: Outcome<List<Instrument>> = instruments.map {
        // An empty searchTerm is contained in every string, so it keeps all instruments.
        val filteredList = it.filter { instrument ->
            instrument.name.contains(searchTerm, ignoreCase = true) ||
                instrument.symbol.contains(searchTerm, ignoreCase = true)
        }
        // DateAdded keeps the loaded order; any other unlisted order shows it reversed. Sorting is
        // stable, so ties stay in loaded order.
        when (sort) {
            SortOrder.DateAdded -> filteredList
            SortOrder.Alphabetical -> filteredList.sortedWith(InstrumentNameComparator())
            SortOrder.MarketCap -> filteredList.sortedWith(InstrumentValueComparator())
            SortOrder.RiskRating -> filteredList.sortedWith(InstrumentYieldComparator())
            else -> filteredList.reversed()
        }
    }

    /** Price notifications of the identity's user by fund id; empty until the identity has loaded. */
    val metadata: Map<String, AccountMetadata> = identity.value?.user?.priceNotifications ?: emptyMap()

    /**
     * Counts every watchlist entry, ignoring searchTerm, so it can exceed the filtered list size.
     */
    object WatchlistCountMapper : Function1<List<FundId>, Int> {
        override fun invoke(watchlist: List<FundId>): Int = watchlist.size
    }
}
