package app.config

import config.ConfigContext
import config.ConfigGroup
import config.ConfigItem
import config.ConfigNode
import config.DefaultConfigItem
import config.DelegatingConfigNode
import config.keyPath

/**
 * The app update settings, in a child group named "App Update" under [parent].
 */
class UpdateSubConfig(
    parent: ConfigGroup,
) : ConfigNode by DelegatingConfigNode(parent, "App Update") {
    /**
     * Off by default, so release builds only ask for an available update once the flag is turned
     * on.
     */
    val forcedUpdate: DefaultConfigItem<Boolean> = DefaultConfigItem(
        key = "forced_update",
        displayInfo = ConfigItem.DisplayInfo(
            title = "Forced update",
            description = "Whether an available update of the app must be installed before it can be used",
            path = keyPath(),
        ),
        defaultValue = false,
        type = Boolean::class.javaObjectType,
        context = ConfigContext(this),
    ).also { register(it) }
}
