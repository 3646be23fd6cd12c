package explore.contentcard

/** Applies the transform to the item at the given index. */
class IndexedItemMapper(
    private val items: List<Any?>,
    private val transform: NullAttributionFunction,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; the result is always null.
     */
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
