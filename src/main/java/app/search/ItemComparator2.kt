package app.search

import app.model.EntryModel
import java.util.Comparator

/**
 * Orders entries by name; the type parameter T is unused.
 */
class ItemComparator2<T> : Comparator<EntryModel> {
    override fun compare(a: EntryModel, b: EntryModel): Int {
        // Bare class reads act as non-null checks on both arguments.
        a.javaClass
        b.javaClass
        return compareValues(a.name, b.name)
    }
}
