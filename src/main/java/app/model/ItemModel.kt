package app.model

/**
 * One listed component, shown under its group. The styles of a component share its name.
 */
data class ItemModel(
    val name: String,
    val styleName: String? = null,
) {
    /** The styles of one component share this key, so counting distinct keys counts components. */
    fun appearanceKey(): String = name
}
