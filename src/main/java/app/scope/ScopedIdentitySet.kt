/*
 * Keeps objects compared by identity, each tied to a ScopeSet of scopes, and drops an object once
 * its last scope is removed. values and scopes are indexed by slot, while order lists slots. The
 * first size entries of order are sorted by System.identityHashCode of their values, so indexOf
 * can binary-search them. The entries after size are free slots waiting for reuse.
 */
package app.scope

class ScopedIdentitySet<T : Any> {

    /**
     * Count of live entries; order[0 until size] holds their slots in hash order.
     */
    @JvmField
    var size: Int = 0

    /**
     * Starts as the identity permutation, so every slot is free and order[size] is always the slot
     * add fills next.
     */
    @JvmField
    var order: IntArray = IntArray(INITIAL_CAPACITY) { it }

    @JvmField
    var values: Array<Any?> = arrayOfNulls(INITIAL_CAPACITY)

    @JvmField
    var scopes: Array<ScopeSet<T>?> = arrayOfNulls(INITIAL_CAPACITY)

    fun add(value: Any, scope: T) {
        val currentSize = size
        var currentOrder: IntArray = order
        val currentValues: Array<Any?> = values
        val currentScopes: Array<ScopeSet<T>?> = scopes

        var scopeSet: ScopeSet<T>? = null
        var index = -1
        if (currentSize > 0) {
            index = indexOf(value)
            if (0 <= index) {
                scopeAt(index).add(scope)
                return
            }
        }
        // indexOf returns -(p + 1) when the value is absent, so adding one and negating gives the
        // insertion position p; on an empty set index stays -1 and p is 0.
        index += 1
        val insertionIndex = -index

        if (currentSize < currentOrder.size) {
            // Takes the first free slot and reuses any ScopeSet left in it, then shifts order
            // right from p so the prefix stays sorted.
            val valueIndex = currentOrder[currentSize]
            currentValues[valueIndex] = value
            scopeSet = currentScopes[valueIndex] ?: ScopeSet<T>().also { currentScopes[valueIndex] = it }
            if (insertionIndex < currentSize) {
                currentOrder.copyInto(currentOrder, insertionIndex + 1, insertionIndex, currentSize)
            }
            currentOrder[insertionIndex] = valueIndex
            size = currentSize + 1
        } else {
            // Out of room: double every backing array.
            val newCapacity = currentOrder.size * 2
            val newScopes = currentScopes.copyOf(newCapacity)
            val newValues = currentValues.copyOf(newCapacity)
            val newScopeSet = ScopeSet<T>()
            newScopes[currentSize] = newScopeSet
            newValues[currentSize] = value
            // Every slot is in use, so the new value takes slot currentSize; for example, with 50
            // entries and p = 20, positions 0..19 copy over, 20 gets slot 50, 21..50 take the old
            // 20..49, and 51..99 list the fresh slots 51..99.
            val newOrder = IntArray(newCapacity)

            var i = currentSize + 1
            while (i < newCapacity) {
                newOrder[i] = i
                i++
            }

            if (insertionIndex < currentSize) {
                currentOrder.copyInto(newOrder, insertionIndex + 1, insertionIndex, currentSize)
            }

            newOrder[insertionIndex] = currentSize
            if (insertionIndex > 0) {
                currentOrder.copyInto(newOrder, endIndex = insertionIndex)
            }

            scopes = newScopes
            values = newValues
            order = newOrder
            size = currentSize + 1
            scopeSet = newScopeSet
        }

        scopeSet.add(scope)
    }

    /**
     * Keeps capacity and the cleared ScopeSets for reuse, resets order to the identity permutation
     * and nulls every value.
     */
    fun clear() {
        val scopeArray = scopes
        val orderArray = order
        val valuesArray = values
        val length = scopeArray.size

        var i = 0
        while (i < length) {
            scopeArray[i]?.clear()
            orderArray[i] = i
            valuesArray[i] = null
            i += 1
        }

        size = 0
    }

    operator fun contains(element: Any): Boolean {
        return indexOf(element) >= 0
    }

    // Binary search over the values ordered by identity hash; returns -(insertionPoint + 1) when absent.
    fun indexOf(value: Any): Int {
        val hash = System.identityHashCode(value)
        var min = 0
        var max = size - 1
        val valuesArray = values
        val orderArray = order

        while (min <= max) {
            val mid = (min + max) ushr 1
            val current = valuesArray[orderArray[mid]]
            val currentHash = System.identityHashCode(current)

            if (currentHash < hash) {
                min = mid + 1
            } else if (currentHash > hash) {
                max = mid - 1
            } else {
                if (value === current) {
                    return mid
                }

                // Equal identity hashes: scan neighbours on both sides.
                var op = mid - 1
                // Both scans stop at the first neighbour with a different hash, since sorting
                // keeps equal hashes in one contiguous run.
                while (-1 < op) {
                    val candidate = valuesArray[orderArray[op]]
                    if (candidate === value) {
                        return op
                    }
                    if (System.identityHashCode(candidate) != hash) {
                        break
                    }
                    op -= 1
                }

                var rp = mid + 1
                val valueCount = size
                while (rp < valueCount) {
                    val candidate = valuesArray[orderArray[rp]]
                    if (candidate === value) {
                        return rp
                    }
                    if (System.identityHashCode(candidate) != hash) {
                        break
                    }
                    rp += 1
                }
                // The value is not in the run, so it is inserted just past the run's right end; a
                // run at positions 3..5 gives -(6 + 1) = -7.
                return -(rp + 1)
            }
        }

        return -(min + 1)
    }

    /**
     * Returns whether scope was removed, or false if value is absent. When the set empties, order
     * shifts left over the position and the freed slot is parked at the new order[size], so the
     * next add reuses it along with its empty ScopeSet.
     */
    fun remove(value: Any, scope: T): Boolean {
        val index = indexOf(value)
        val orderArray = order
        val scopeArray = scopes
        val valuesArray = values
        var currentSize = size

        if (index < 0) {
            return false
        }

        val valueIndex = orderArray[index]
        val scopeSet = scopeArray[valueIndex] ?: return false
        val removed = scopeSet.remove(scope)

        if (scopeSet.size == 0) {
            if (index + 1 < currentSize) {
                orderArray.copyInto(orderArray, index, index + 1, currentSize)
            }
            currentSize -= 1
            orderArray[currentSize] = valueIndex
            valuesArray[valueIndex] = null
            size = currentSize
        }

        return removed
    }

    /**
     * Kept slots move forward in their original relative order, so the prefix stays sorted;
     * dropped slots end up past size as free slots with nulled values.
     */
    fun removeScope(scope: T) {
        var expectedMatches = 0
        val orderArray = order
        val scopeArray = scopes
        val valuesArray = values
        val currentSize = size

        // Move entries that still have scopes to the front.
        var i = 0
        while (i < currentSize) {
            val valueIndex = orderArray[i]
            val scopeSet = scopeArray[valueIndex]!!
            scopeSet.remove(scope)

            if (scopeSet.size > 0) {
                if (expectedMatches != i) {
                    val swappedIndex = orderArray[expectedMatches]
                    orderArray[expectedMatches] = valueIndex
                    orderArray[i] = swappedIndex
                }
                expectedMatches += 1
            }
            i += 1
        }

        val finalSize = size
        i = expectedMatches
        while (i < finalSize) {
            valuesArray[orderArray[i]] = null
            i += 1
        }

        size = expectedMatches
    }

    /**
     * index is a position in order, as returned by indexOf, not a slot.
     */
    fun scopeAt(index: Int): ScopeSet<T> {
        return scopes[order[index]]!!
    }

    companion object {
        private const val INITIAL_CAPACITY = 50
    }
}
