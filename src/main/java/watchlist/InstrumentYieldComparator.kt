package watchlist

import instruments.Instrument
import java.util.Comparator

class InstrumentYieldComparator : Comparator<Instrument> {
    /**
     * Descending by yield; a null yield counts as 0.0, so it sorts after positive yields and
     * before negative ones.
     */
    override fun compare(a: Instrument, b: Instrument): Int = compareValues(
        b.yield ?: 0.0,
        a.yield ?: 0.0,
    )
}
