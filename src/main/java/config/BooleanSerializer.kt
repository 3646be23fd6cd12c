/*
 * Converts boxed Boolean config values to and from text.
 */
package config

/**
 * Serializer for [Boolean] type.
 */
internal class BooleanSerializer : ConfigSerializer<Any> {
    override fun supportsType(type: Class<*>): Boolean {
        return type == Boolean::class.javaObjectType
    }

    override fun serialize(value: Any): String {
        return (value as Boolean).toString()
    }

    override fun deserialize(stringValue: String): Any {
        // Yields true only for "true" in any letter case; anything else gives false.
        return stringValue.toBoolean()
    }
}
