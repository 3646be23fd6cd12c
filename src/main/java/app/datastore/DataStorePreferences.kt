package app.datastore

abstract class DataStorePreferences {
    /**
     * @return a mutable version of these preferences with a copy of the current preferences.
     */
    fun toMutable(): MutablePreferences {
        // The map is copied, so edits to the result leave these preferences unchanged. Values
        // themselves are shared.
        return MutablePreferences(this.asMap().toMutableMap(), frozen = false)
    }

    /**
     * @return an immutable version of these preferences.
     */
    fun toImmutable(): MutablePreferences {
        return MutablePreferences(this.asMap().toMutableMap(), frozen = true)
    }

    abstract fun asMap(): Map<Key<*>, Any>

    /**
     * Gets the preference value for the given key.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Key for a preference value, identified by its name.
     */
    class Key<T>(val name: String) {
        // Equality uses the name only, so Key<Int>("a") equals Key<String>("a").
        override fun equals(other: Any?): Boolean {
            return (other as? Key<*>)?.name == name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    class TypeToken<T>
}
