/*
 * Keeps the constructor-supplied sources, providers, serializers and scope, and records registered
 * items in memory.
 */
package config

import kotlinx.coroutines.CoroutineScope

internal class ConfigRegistryImpl(
    override val sources: List<ConfigSource>,
    override val defaultValueProviders: List<ConfigDefault<*>>,
    override val serializers: List<ConfigSerializer<*>>,
    override val scope: CoroutineScope,
) : ConfigGroup {
    private val items = mutableListOf<ConfigKeyed<*>>()

    override fun register(item: DefaultConfigItem<*>) {
        val key = item.key
        // Linear scan; throws IllegalArgumentException if an item with the same key is already
        // registered, leaving the list unchanged.
        require(items.none { it.key == key }) { "Duplicate key: $key" }
        items as MutableList<ConfigKeyed<*>>
        items.add(item)
    }
}
