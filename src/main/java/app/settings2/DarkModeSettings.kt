/*
 * Builds a configuration group that keeps its sources, validators, keys and context in a
 * ConfigRegistry and exposes them through read-only getters. Registration goes through the same
 * registry. The dark mode item, which defaults to false, registers itself while the group is being
 * constructed. Its display path comes from ConfigPaths only when the group is also a ConfigNode;
 * otherwise it is empty.
 */
package app.settings2

import appcontext.SettingsContext
import config.ConfigDefault
import config.ConfigGroup
import config.ConfigGroupBinding
import config.ConfigItem
import config.ConfigNode
import config.ConfigPaths
import config.ConfigRegistry
import config.ConfigSerializer
import config.ConfigSource
import config.DefaultConfigItem
import valrara.DebugSettingsSection
import eventlog.EventLog
import observer.SettingsObserver
import storage.SettingsStorage

/**
 * Group that contains the dark mode setting.
 */
public class DarkModeSettings(
    context: SettingsContext,
    settings: List<ConfigSource>,
) : ConfigGroup {
    /**
     * Declared first because later initializers call registerSetting, which needs this registry to
     * exist.
     */
    private val registry = ConfigRegistry(
        settings = settings,
        defaultValueProviders = ConfigGroup.defaultValueProviders,
        configSerializers = ConfigGroup.configSerializers,
        context = context
    )
    override val context: SettingsContext
        get() = registry.context
    override val settings: List<ConfigSource>
        get() = registry.settings
    override val validators: List<ConfigDefault<*>>
        get() = registry.validators
    override val keys: List<ConfigSerializer<*>>
        get() = registry.keys

    override fun registerSetting(setting: DefaultConfigItem<*>) {
        registry.register(setting)
    }

    /**
     * Storage, the debug section and the observer are each given this group during construction.
     */
    private val storage = SettingsStorage(this)
    private val dispatcher = DebugSettingsSection(group = this)
    private val observer = SettingsObserver(this)

    // Built and registered with this group; the path is only known when the group is a node.
    public val darkModeSetting: DefaultConfigItem<Boolean> = DefaultConfigItem(
        "_dark_mode",
        ConfigItem.DisplayInfo(
            title = "Dark Mode",
            desc = "Enable dark mode on screens that support it.",
            path = (this as ConfigGroup).let { group ->
                if (group is ConfigNode) ConfigPaths.pathOf(group) else emptyList()
            },
        ),
        false,
        Boolean::class.javaObjectType,
        ConfigGroupBinding(this),
    ).also { registerSetting(it) }

    /**
     * Initialized last, after the dark mode item has been registered.
     */
    public val eventLog: EventLog =
        EventLog(group = this)
}
