/*
 * Compares instruments by risk rating with swapped arguments; WatchlistViewModelState uses it for
 * the RiskRating sort order.
 */
package watchlist

import distill.model.Instrument
import java.util.Comparator

class InstrumentYieldComparator : Comparator<Instrument> {
    /**
     * Descending by risk rating.
     */
    override fun compare(a: Instrument, b: Instrument): Int = compareValues(
        b.riskRating,
        a.riskRating,
    )
}
