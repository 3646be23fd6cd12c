package config

/**
 * Serializer interface for type-safe conversion between values and string representation.
 */
interface ConfigSerializer<T> {
    /**
     * Determines if this serializer supports the given type.
     *
     * @param type The type to check
     * @return true if this serializer can handle the type, false otherwise
     */
    fun supportsType(type: Class<*>): Boolean

    /**
     * Converts value to string representation.
     *
     * @param value The value to serialize
     * @return String representation that can be deserialized back
     */
    fun serialize(value: T): String

    /**
     * Parses string representation into typed value.
     *
     * @param stringValue The string to parse
     * @return Typed value
     */
    fun deserialize(stringValue: String): T
}
