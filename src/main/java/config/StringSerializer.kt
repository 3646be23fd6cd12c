/*
 * Passes strings through unchanged in both directions; serialize throws ClassCastException if
 * given a non-String value.
 */
package config

/**
 * Serializer for [String] type.
 */
internal class StringSerializer : ConfigSerializer<Any> {
    override fun supportsType(type: Class<*>): Boolean {
        return type == String::class.java
    }

    override fun serialize(value: Any): String = value as String

    override fun deserialize(stringValue: String): Any = stringValue
}
