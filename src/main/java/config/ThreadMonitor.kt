/*
 * Holds one fixed default per supported type, each a private data class instance implementing
 * ConfigDefault. Because they are data classes, two defaults are equal only when both value and
 * type match.
 */
package config

/**
 * The built-in defaults of [ConfigGroup.defaultValueProviders]: for each of the six types the
 * serializers cover, the value an item of that type holds when it is given no default of its own
 * (an empty string, false or zero). Types are the boxed classes, as the items and serializers use.
 */
object ThreadMonitor {
    val stringDefault: ConfigDefault<String> = BuiltInDefault("", String::class.java)
    /**
     * javaObjectType gives java.lang.Boolean rather than the primitive boolean class, matching the
     * boxed types the items declare.
     */
    val booleanDefault: ConfigDefault<Boolean> = BuiltInDefault(false, Boolean::class.javaObjectType)
    val intDefault: ConfigDefault<Int> = BuiltInDefault(0, Int::class.javaObjectType)
    val longDefault: ConfigDefault<Long> = BuiltInDefault(0L, Long::class.javaObjectType)
    val floatDefault: ConfigDefault<Float> = BuiltInDefault(0f, Float::class.javaObjectType)
    val doubleDefault: ConfigDefault<Double> = BuiltInDefault(0.0, Double::class.javaObjectType)

    private data class BuiltInDefault<T>(
        override val defaultValue: T,
        override val type: Class<T>,
    ) : ConfigDefault<T>
}
