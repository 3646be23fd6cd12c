/*
 * Immutable wrapper around a class-to-value tag map that is compared and hashed by the map's
 * contents; EMPTY is one shared instance with no tags.
 */
package app.imagerequest

class Tags(
        /**
         * A map of type [Class]s to tag values.
         */
        val tagMap: Map<Class<*>, Any>
) {
    companion object {
        @JvmField val EMPTY = Tags(emptyMap())
    }

    override fun equals(other: Any?) = this === other || (other is Tags && tagMap == other.tagMap)
    override fun hashCode() = tagMap.hashCode()

    override fun toString(): String {
        return "Tags(tags=$tagMap)"
    }
}
