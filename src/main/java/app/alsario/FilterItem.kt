package app.alsario

/**
 * One popular filter: the label shown on its card and the encoded search query it opens, such as
 * "category=Transport"; the query is empty when the label is neither a category nor a type.
 */
data class FilterItem(
    val label: String,
    val query: String,
)
