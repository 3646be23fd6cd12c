package app.model

/**
 * What a search list screen shows: the typed query, the key of the selected item, and whether the
 * search field is open.
 */
data class ListState(
    val query: String? = null,
    val selectedItem: String? = null,
    val isExpanded: Boolean = false,
)
