/*
 * Wraps a config key together with a snapshot value. It casts the key to a readable item for the
 * title and description, and to a writable item for setValue.
 */
package app.debug.configitems

import config.ConfigKeyed
import config.ReadableConfigItem
import config.WritableConfigItem

class ConfigItem<T>(
    item: ConfigKeyed<T>,
    val value: T,
) {
    val reader = item as config.ConfigItem<T>
    private val writer = item as WritableConfigItem<T>
    val title = reader.displayInfo.title
    val description = reader.displayInfo.description

    fun setValue(value: T) {
        writer.set(value)
    }
}
