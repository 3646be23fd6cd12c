package debug.config

/**
 * Returns the key of the configuration item at the given index.
 */
internal class ItemKeyLambda(private val configItems: List<OverridableConfigItem>) : (Int) -> Any {
    /**
     * Keys come from the item itself, so rows keep their identity when the list reorders.
     */
    override fun invoke(index: Int) = configItems[index].groupedItem.item.key
}
