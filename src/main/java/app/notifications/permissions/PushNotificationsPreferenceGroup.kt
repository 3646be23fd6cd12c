package app.notifications.permissions

import app.settings.createChildScope
import config.ConfigContext
import config.ConfigGroup
import config.ConfigInfo.DisplayInfo
import config.ConfigNode
import config.ConfigSerializer
import config.ConfigSource
import config.DefaultConfigItem
import config.DefaultValueProvider
import config.keyPath
import kotlinx.coroutines.CoroutineScope

/**
 * Every ConfigNode member delegates to a child scope named "Push Notifications" that is created
 * under the given parent.
 */
public class PushNotificationsPreferenceGroup(parent: ConfigGroup) : ConfigNode {
    private val group = parent.createChildScope(name = "Push Notifications")

    /**
     * This defaults to false and is registered into the child group at construction, so it belongs
     * to this node.
     */
    public val promptOnAuthenticationPreference: DefaultConfigItem<Boolean> = DefaultConfigItem(
        key = "push_notifications_prompt_on_authentication",
        info = DisplayInfo(
            title = "Ask permission after login",
            description = "Whether or not push notifications should be prompted for after login",
            path = this.keyPath,
        ),
        value = false,
        type = Boolean::class.javaObjectType,
        context = ConfigContext(owner = this),
    ).also(group::register)

    override val name: String
        get() = group.name

    override fun register(node: DefaultConfigItem<*>) {
        group.register(node = node)
    }

    override val scope: CoroutineScope
        get() = group.scope

    override val sources: List<ConfigSource>
        get() = group.sources

    override val defaultValueProviders: List<DefaultValueProvider<*>>
        get() = group.defaultValueProviders

    override val serializers: List<ConfigSerializer<*>>
        get() = group.serializers

    override val parent: ConfigGroup
        get() = group.parent
}
