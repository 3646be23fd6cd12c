/*
 * Maps a list index to its mapped item; out-of-range indices throw.
 */
package debug.drawer.ui

class IndexedListMapper<T, R>(private val items: List<T>, private val mapper: (T) -> R) : (Int) -> R {
    override fun invoke(p1: Int): R = items[p1].let(mapper)
}
