/*
 * A named config group that keeps a reference to its parent group.
 */
package config

interface ConfigNode : ConfigGroup {
    val name: String
    val parent: ConfigGroup
}
