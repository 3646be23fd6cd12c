/*
 * Gathers the app's config items into one object by forwarding every ConfigGroup call to the given
 * registry. The subsections and the dark mode flag therefore all register into that registry.
 * Properties are set up in declaration order, and each receives this, which already forwards to
 * the registry, so nothing here depends on order.
 */
package config

import app.notifications.permissions.PushNotificationsPreferenceGroup
import valrara.DebugSettingsSection

/**
 * The app's configuration as the activity reads it, all registered in one registry: the debug
 * section (whose staff mode switches the debug drawer on), the push notification prompt group and
 * the dark mode flag.
 */
class AppConfig(registry: ConfigGroup) : ConfigGroup by registry {
    val navigationSubconfig = DebugSettingsSection(this)

    val pushPermissionSubconfig = PushNotificationsPreferenceGroup(this)

    // Off by default, so screens stay light until the flag is turned on.
    val darkModeFlag: DefaultConfigItem<Boolean> = DefaultConfigItem(
        key = "_dark_mode",
        displayInfo = ConfigItem.DisplayInfo(
            title = "Dark Mode",
            description = "Enable dark mode on screens that support it.",
            path = emptyList(),
        ),
        defaultValue = false,
        type = Boolean::class.javaObjectType,
        context = ConfigContext(this),
    ).also { register(it) }
}
