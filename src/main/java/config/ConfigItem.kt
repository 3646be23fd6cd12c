/*
 * A config entry that also carries a title, description and path for display.
 */
package config

interface ConfigItem<T> : ConfigEntry<T> {
    val displayInfo: DisplayInfo
    data class DisplayInfo(
        val title: String,
        val description: String,
        val path: List<String>
    )
}
