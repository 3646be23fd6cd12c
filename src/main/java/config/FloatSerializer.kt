/*
 * Converts boxed Float values to and from text; only java.lang.Float matches, not the primitive
 * float class.
 */
package config

/**
 * Serializer for [Float] type.
 */
internal class FloatSerializer : ConfigSerializer<Any> {
    override fun supportsType(type: Class<*>): Boolean {
        return type == Float::class.javaObjectType
    }

    override fun serialize(value: Any): String {
        return (value as Float).toString()
    }

    override fun deserialize(stringValue: String): Any {
        // Throws NumberFormatException on unparsable text.
        return stringValue.toFloat()
    }
}
