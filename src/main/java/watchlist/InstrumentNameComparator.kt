/*
 * Orders instruments alphabetically by name, ignoring case, by comparing lowercased names.
 */
package watchlist

import distill.model.Instrument
import java.util.Comparator

class InstrumentNameComparator : Comparator<Instrument> {
    override fun compare(a: Instrument, b: Instrument): Int = compareValues(a.name.lowercase(), b.name.lowercase())
}
