package app.notifications.permissions

import config.ConfigContext
import config.ConfigGroup
import config.ConfigItem.DisplayInfo
import config.ConfigNode
import config.ConfigSerializer
import config.ConfigSource
import config.DefaultConfigItem
import config.ConfigDefault as DefaultValueProvider
import config.DelegatingConfigNode
import config.keyPath
import kotlinx.coroutines.CoroutineScope

/**
 * Defines a config node named "Push Notifications" under a parent group. It holds one boolean
 * item, off by default, which controls whether push permission is asked for after login. Every
 * ConfigNode member forwards to an inner DelegatingConfigNode, so the name, scope, sources,
 * default providers, serializers and parent all come from it. The item registers itself into that
 * inner group while the property initializes, so creating the node is enough to expose it.
 */
public class PushNotificationsPreferenceGroup(parent: ConfigGroup) : ConfigNode {
    /**
     * Must stay declared before the item below, because that item's keyPath() call, its register
     * step and the name getter all use this during construction.
     */
    private val group = DelegatingConfigNode(parent, name = "Push Notifications")

    /**
     * javaObjectType gives the boxed java.lang.Boolean class rather than the primitive one.
     */
    public val promptOnAuthenticationPreference: DefaultConfigItem<Boolean> = DefaultConfigItem(
        key = "push_notifications_prompt_on_authentication",
        displayInfo = DisplayInfo(
            title = "Ask permission after login",
            description = "Whether or not push notifications should be prompted for after login",
            path = this.keyPath(),
        ),
        defaultValue = false,
        type = Boolean::class.javaObjectType,
        context = ConfigContext(registry = this),
    ).also(group::register)

    override val name: String
        get() = group.name

    /**
     * Registration goes to the inner group, so items added from outside end up alongside the
     * built-in one.
     */
    override fun register(node: DefaultConfigItem<*>) {
        group.register(node)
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
