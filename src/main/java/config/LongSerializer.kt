/*
 * Converts boxed Long values to and from decimal text; only java.lang.Long matches, not the
 * primitive long class.
 */
package config

/**
 * Serializer for [Long] type.
 */
internal class LongSerializer : ConfigSerializer<Any> {
    override fun supportsType(type: Class<*>): Boolean {
        return type == Long::class.javaObjectType
    }

    override fun serialize(value: Any): String {
        return (value as Long).toString()
    }

    override fun deserialize(stringValue: String): Any {
        // Throws NumberFormatException on non-numeric or out-of-range text.
        return stringValue.toLong()
    }
}
