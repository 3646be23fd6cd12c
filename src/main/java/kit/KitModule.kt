/*
 * Builds the storage for login choices and the app's configuration chain. The chain is a
 * preferences-backed override source, the set of config sources, a registry over those sources
 * with one serializer per supported value type, and AppConfig over the registry. Each method takes
 * the previous one's result, so a caller wires them in order: overrides, sources, registry,
 * config. The debug entry list is read from the finished config.
 */
package kit

import android.content.Context
import app.config2.ConfigValues
import app.loginchoice.DataStoreLoginChoiceSource
import app.loginchoice.LoginChoiceSource
import config.AppConfig
import config.BooleanSerializer
import config.ConfigGroup
import config.ConfigRegistryImpl
import config.ConfigSource
import config.DoubleSerializer
import config.FloatSerializer
import config.IntSerializer
import config.LongSerializer
import config.OverrideConfigSource
import config.PreferencesOverrideConfigSource
import config.StringSerializer
import debug.config.GroupedConfigItem
import kotlinx.coroutines.CoroutineScope

/** The sign-in choices the user made on this device, and the app's configuration. */
class KitModule {
    fun provideLoginChoiceSource(context: Context): LoginChoiceSource = DataStoreLoginChoiceSource(context)

    fun provideOverrideSource(context: Context): OverrideConfigSource = PreferencesOverrideConfigSource(context)

    /**
     * linkedSetOf keeps insertion order, so toList in the registry factory hands the overrides
     * over ahead of the built-in ConfigValues.
     */
    fun provideConfigSources(overrides: OverrideConfigSource): Set<ConfigSource> = linkedSetOf(overrides, ConfigValues())

    fun provideConfigRegistry(sources: Set<ConfigSource>, scope: CoroutineScope): ConfigGroup =
        ConfigRegistryImpl(
            sources.toList(),
            emptyList(),
            listOf(BooleanSerializer(), StringSerializer(), IntSerializer(), LongSerializer(), DoubleSerializer(), FloatSerializer()),
            scope,
        )

    fun provideAppConfig(registry: ConfigGroup): AppConfig = AppConfig(registry)

    /** The entries the debug drawer's config screen lists, under the name of the group they belong to. */
    fun provideConfigEntries(config: AppConfig): List<GroupedConfigItem> =
        listOf(
            GroupedConfigItem(config.navigationSubconfig.name, config.navigationSubconfig.staffModeSetting),
            GroupedConfigItem(config.pushPermissionSubconfig.name, config.pushPermissionSubconfig.promptOnAuthenticationPreference),
            GroupedConfigItem("App", config.darkModeFlag),
        )
}
