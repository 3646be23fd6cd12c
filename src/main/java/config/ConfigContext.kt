/*
 * Captures a ConfigGroup's sources, serializers, scope and default value providers once at
 * construction, giving a value object whose equality, hash and text form are built from just those
 * four properties.
 */
package config

class ConfigContext(registry: ConfigGroup) {
    val sources = registry.sources
    val serializers = registry.serializers
    val scope = registry.scope
    val defaultValueProviders = registry.defaultValueProviders

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigContext) return false

        val m = other
        // Lists compare element by element, so contexts from different groups with equal contents
        // are equal.
        if (sources != m.sources) return false
        if (serializers != m.serializers) return false
        if (scope != m.scope) return false
        if (defaultValueProviders != m.defaultValueProviders) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the same four fields that equals uses, keeping hash and
        // equality consistent.
        var result = sources.hashCode()
        result = 31 * result + serializers.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + defaultValueProviders.hashCode()
        return result
    }

    override fun toString(): String =
        "ConfigurationContext(" +
                "sources=$sources, " +
                "serializers=$serializers, " +
                "scope=$scope, " +
                "defaultValueProviders=$defaultValueProviders" +
                ")"
}
