/*
 * Maps an index to its item through mapper, typed nullable; out-of-range indices throw.
 */
package debug.drawer.ui

class IndexedListMapperWithDefault<T, R>(
    private val items: List<T>,
    private val mapper: (T) -> R
) : (Int) -> R? {
    override fun invoke(p1: Int): R? = items[p1].let(mapper)
}
