package debug.config

import config.ReadableConfigItem

/**
 * A config entry as it is listed in the app config screen, under the header of its [section].
 */
data class GroupedConfigItem(
    val section: String,
    val item: ReadableConfigItem<*>,
)

/**
 * One row of the app config list; [isOverridden] tells whether an override source holds a value
 * for the entry's key, so the row can mark it.
 */
data class OverridableConfigItem(
    val groupedItem: GroupedConfigItem,
    val isOverridden: Boolean,
)
