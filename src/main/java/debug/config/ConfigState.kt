package debug.config

/**
 * State of the app config screen: every listed config entry, and the keys that the override
 * source holds a value for.
 */
data class ConfigState(
    val enabledKeys: List<String>,
    val items: List<GroupedConfigItem>,
) {
    /**
     * The rows of the screen in the order of [items], each marked when its key is overridden.
     */
    val configItems: List<OverridableConfigItem>
        get() = items.map { OverridableConfigItem(groupedItem = it, isOverridden = it.item.key in enabledKeys) }
}
