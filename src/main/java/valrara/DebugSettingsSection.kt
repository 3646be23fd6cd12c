/*
 * Declares a "Debug" config node under the given parent group and registers one Boolean item in
 * it, off by default, stored under the key "_is_staff_release" with display text and a key path
 * from this node.
 */
package valrara

import config.ConfigGroup
import config.ConfigItem
import config.ConfigNode
import config.ConfigContext
import config.DefaultConfigItem
import config.DelegatingConfigNode
import config.keyPath

class DebugSettingsSection(
    parent: ConfigGroup,
) : ConfigNode by DelegatingConfigNode(parent, "Debug") {
    /**
     * Created with this node as its context and registered through also, so the item is part of
     * the section as soon as the section is built.
     */
    val staffModeSetting: DefaultConfigItem<Boolean> = DefaultConfigItem(
        key = "_is_staff_release",
        displayInfo = ConfigItem.DisplayInfo(
            title = "Staff debug mode",
            description = "Used for toggling on and off the debug drawer. To turn back on, tap the version name in the Account tab while connected to Acme Wifi/VPN",
            path = keyPath(),
        ),
        defaultValue = false,
        type = Boolean::class.javaObjectType,
        context = ConfigContext(this),
    ).also { register(it) }
}
