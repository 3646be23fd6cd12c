/*
 * Names an existing group, forwards group calls to it, and uses it as the parent.
 */
package config

class DelegatingConfigNode(
    private val delegate: ConfigGroup,
    override val name: String
) : ConfigNode, ConfigGroup by delegate {
    override val parent: ConfigGroup = delegate
}
