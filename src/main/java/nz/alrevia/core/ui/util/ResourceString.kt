/*
 * Names a string resource, with optional format arguments from the vararg constructor that resolve
 * applies during composition. Equality and hash use only the resource id, so two instances
 * differing only in arguments compare equal.
 */
package nz.alrevia.core.ui.util

internal class ResourceString(
    val resourceId: Int,
) : UiText {
    var formatArgs: Array<out Any>? = null

    constructor(resourceId: Int, vararg formatArgs: Any) : this(resourceId) {
        this.formatArgs = formatArgs
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceString) return false
        return resourceId == other.resourceId
    }

    override fun hashCode(): Int = resourceId.hashCode()

    override fun toString(): String = "ResourceString(resource=$resourceId)"
}
