package app.search

// Looks up the content type of the item at the given index.
private class ListItemAccessor(
    private val list: List<*>,
    private val fallback: NullSelector,
) : (Int) -> Any? {

    /**
     * An index outside the list throws, and the fallback then turns any element into null.
     */
    override fun invoke(
        index: Int,
    ) = fallback(list[index])
}
