/*
 * Makes read-only copies of lists and maps, picking the empty, singleton or wrapped form by size.
 */
package app.imaging

import java.util.Collections
import java.util.LinkedHashMap

internal fun <T : Any> ArrayList<T>.toUnmodifiableList(): List<T> {
    // Lists of two or more are copied first, so later edits to the receiver don't show through.
    return when (size) {
        0 -> emptyList()
        1 -> Collections.singletonList(first())
        else -> Collections.unmodifiableList(ArrayList(this))
    }
}

internal fun <K : Any, V : Any> Map<K, V>.toUnmodifiableMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> entries.first().let { (key, value) -> Collections.singletonMap(key, value) }
        else -> Collections.unmodifiableMap(LinkedHashMap(this))
    }
}
