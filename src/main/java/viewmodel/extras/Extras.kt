package viewmodel.extras

/** Map-like mechanism for transferring *extra* information to a [ViewModelProvider.Factory]
 *
 */
public abstract class Extras {
    /** A typed key to an element in [Extras]
     *
     */
    public interface Key2<T>

    /**
     * Backing storage shared by subclasses in this module; MutableExtras copies another instance's
     * entries from here.
     */
    internal val extras = mutableMapOf<Key2<*>, Any?>()

    /** Returns the element associated with the given [key], or **null** if no such element
     * is in the collection.
     *
     */
    public abstract operator fun <T> get(key: Key2<T>): T?

    /** Empty [Extras] providing no information to the [ViewModelProvider.Factory]
     *
     */
    public object EmptyExtras : Extras() {
        /**
         * Ignores the key and the backing map, so every lookup on EmptyExtras yields null.
         */
        override fun <T> get(key: Key2<T>): T? = null
    }
}
