package watchlist

import instruments.Instrument
import java.util.Comparator

class InstrumentValueComparator : Comparator<Instrument> {
    /**
     * Arguments are swapped, so higher market value comes first.
     */
    override fun compare(a: Instrument, b: Instrument): Int = compareValues(b.marketValue, a.marketValue)
}
