package watchlist

import distill.model.Instrument
import java.util.Comparator

class InstrumentValueComparator : Comparator<Instrument> {
    /**
     * Arguments are swapped, so higher market cap comes first; a null market cap sorts last.
     */
    override fun compare(a: Instrument, b: Instrument): Int = compareValues(b.marketCap, a.marketCap)
}
