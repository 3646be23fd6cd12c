/*
 * Converts boxed Int values to and from decimal text; only java.lang.Integer matches, not the
 * primitive int class.
 */
package config

/**
 * Serializer for [Int] type.
 */
internal class IntSerializer : ConfigSerializer<Any> {
    override fun supportsType(type: Class<*>): Boolean {
        return type == Integer::class.java
    }

    override fun serialize(value: Any): String {
        return (value as Int).toString()
    }

    override fun deserialize(stringValue: String): Any {
        // Throws NumberFormatException for non-numeric or out-of-range text such as "3000000000".
        return stringValue.toInt()
    }
}
