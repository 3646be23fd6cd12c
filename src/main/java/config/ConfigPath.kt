/*
 * Lists names root-first, recursing while the parent is a ConfigNode; b under a gives [a, b].
 */
package config

fun ConfigNode.keyPath(): List<String> = when (val parent = parent) {
    is ConfigNode -> parent.keyPath() + name
    else -> listOf(name)
}
