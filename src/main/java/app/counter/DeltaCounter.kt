/*
 * Mutable count holder whose equality, hash and text form all derive from the current count alone.
 */
package app.counter

class DeltaCounter(var count : Int = 0) {

    override operator fun equals(other: Any?) = other === this || (other is DeltaCounter && other.count == count)

    override fun hashCode() = count.hashCode()

    override fun toString(): String = "DeltaCounter(count="+count+")"
}
