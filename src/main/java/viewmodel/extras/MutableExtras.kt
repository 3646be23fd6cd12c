/*
 * Copies the entries of the given Extras when constructed, then supports typed reads and writes by
 * Key2. get casts without a check, relying on set having stored a T.
 */
package viewmodel.extras

/** [Extras] that allow for modification
 *
 */
public class MutableExtras internal constructor(
    initialExtras: Extras = EmptyExtras,
) : Extras() {
    init {
        this.extras.putAll(initialExtras.extras)
    }

    override operator fun <T> get(key: Key2<T>): T? {
        return extras[key] as T?
    }

    public operator fun <T> set(
        key: Key2<T>,
        value: T,
    ) {
        extras[key] = value
    }
}
