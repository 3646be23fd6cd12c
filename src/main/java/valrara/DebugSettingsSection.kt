package valrara

import config.ConfigGroup
import config.ConfigItem
import config.ConfigNode
import config.ConfigSource
import config.DefaultConfigItem
import config.paths
import configtree.node

class DebugSettingsSection(
    parent: ConfigGroup,
) : ConfigNode by parent.node("Debug") {
    /**
     * Stored under "_is_staff_release" and defaults to false, so a fresh install starts with the
     * setting off and the tap counter shown.
     */
    val staffModeSetting: DefaultConfigItem<Boolean> = DefaultConfigItem(
        key = "_is_staff_release",
        displayInfo = ConfigItem.DisplayInfo(
            displayName = "Staff debug mode",
            description = "Used for toggling on and off the debug drawer. To turn back on, tap the version name in the Account tab while connected to Acme Wifi/VPN",
            displayPath = paths(),
        ),
        default = false,
        valueType = Boolean::class.javaObjectType,
        source = ConfigSource(this),
    ).also { addItem(it) }
}
