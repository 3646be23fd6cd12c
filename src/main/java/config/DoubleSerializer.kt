/*
 * Converts boxed Double config values to and from text; only java.lang.Double matches, not the
 * primitive double class.
 */
package config

/**
 * Serializer for [Double] type.
 */
internal class DoubleSerializer : ConfigSerializer<Any> {
    override fun supportsType(type: Class<*>): Boolean {
        return type == Double::class.javaObjectType
    }

    override fun serialize(value: Any): String {
        return (value as Double).toString()
    }

    override fun deserialize(stringValue: String): Any {
        // Throws NumberFormatException on unparsable text.
        return stringValue.toDouble()
    }
}
