/*
 * Declares a registry of sources, default value providers, serializers and a coroutine scope that
 * also registers items; the companion lists built-in providers and serializers for String,
 * Boolean, Int, Long, Float and Double.
 */
package config

import kotlinx.coroutines.CoroutineScope

interface ConfigGroup {
    val sources: List<ConfigSource>
    val defaultValueProviders: List<ConfigDefault<*>>
    val serializers: List<ConfigSerializer<*>>
    fun register(item: DefaultConfigItem<*>)
    val scope: CoroutineScope

    companion object {
        val defaultValueProviders: List<ConfigDefault<out Any>> = listOf(
            ThreadMonitor.stringDefault,
            ThreadMonitor.booleanDefault,
            ThreadMonitor.intDefault,
            ThreadMonitor.longDefault,
            ThreadMonitor.floatDefault,
            ThreadMonitor.doubleDefault,
        )

        /**
         * Each serializer accepts exactly one distinct class, so order here does not decide which
         * one matches.
         */
        val serializers: List<ConfigSerializer<out Any>> = listOf(
            StringSerializer(),
            BooleanSerializer(),
            IntSerializer(),
            LongSerializer(),
            FloatSerializer(),
            DoubleSerializer(),
        )
    }
}
