package app.search

import app.model.EntryModel
import java.util.Comparator

/**
 * The type parameter T is unused and every comparison returns the same call.
 */
class ItemComparator2<T> : Comparator<EntryModel> {
    override fun compare(a: EntryModel, b: EntryModel): Int {
        // Bare class reads act as non-null checks on both arguments.
        a.javaClass
        b.javaClass
        return c20.n0_2.p(null, null)
    }
}
