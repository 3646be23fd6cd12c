/*
 * Resolves one config key into an eagerly shared StateFlow. It reads every source's metadata with
 * override sources first, deserializes the first value found, and falls back to the default. The
 * first value emitted completes the deferred that firstValue awaits. Writes are serialized into an
 * override source.
 */
package config

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

class DefaultConfigItem<T : Any>(
    override val key: String,
    override val displayInfo: ConfigItem.DisplayInfo,
    defaultValue: T?,
    override val type: Class<T>,
    private val context: ConfigContext
) : ReadableConfigItem<T>, WritableConfigItem<T>, ConfigItem<T>, ConfigEntry<T> {
    /**
     * An explicit default wins; otherwise the first provider whose type equals type supplies it,
     * and construction throws if none matches.
     */
    val defaultValue: T = defaultValue ?: context.defaultValueProviders.find { it.type == type }?.defaultValue as T? ?: throw IllegalArgumentException("No default value found for type: $type")

    // Override sources are ordered ahead of all other sources.
    private object SourcePriorityComparator : Comparator<ConfigSource> {
        override fun compare(a: ConfigSource, b: ConfigSource) = compareValues(
            if (a is OverrideConfigSource) 0 else 1,
            if (b is OverrideConfigSource) 0 else 1
        )
    }

    /**
     * The first value reaching onEach completes this; later complete calls have no effect.
     */
    private val completable = CompletableDeferred<T>()

    /**
     * sortedWith is stable, so with sources A, O (override), B the lookup order is O, A, B.
     */
    override val flow: StateFlow<T> = combine(context.sources.sortedWith(SourcePriorityComparator).map { it.metadata }) {
        it.find { map -> map.containsKey(key) }?.get(key)
    }.map {
        // A missing key stays null, and a failed deserialization also becomes null, so the default
        // is used; a missing serializer throws inside the flow.
        if (it == null) null
        else (context.serializers.find { it.supportsType(type) } ?: throw Exception("No ConfigSerializer found for type $type")).let { s -> runCatching { s.deserialize(it) as T? }.getOrNull() }
    }.map {
        it ?: this.defaultValue
    }.distinctUntilChanged().onEach { d ->
        completable.complete(d)
    }.onEach {
        logcat("ConfigItem", LogLevel.DEBUG.toLogPriority()) { "Config value change: {$key=$it}" }
    }.stateIn(
        context.scope,
        SharingStarted.Eagerly,
        this.defaultValue
    )

    /** The value that the sources give (or the default), once [flow] has read them. */
    suspend fun firstValue(): T = completable.await()

    override fun set(value: T) {
        // Throws if no serializer supports type or no override source exists; only the first
        // override source in context order receives the value.
        val serializer = (context.serializers.find { it.supportsType(type) } ?: throw Exception("No ConfigSerializer found for type $type")) as ConfigSerializer<T>
        val handler = context.sources.find { it is OverrideConfigSource } as OverrideConfigSource?
            ?: throw Exception("No ConfigSource is specified as being an override handler")
        serializer.serialize(value).let { serialized ->
            handler.put(key, serialized)
        }
    }
}
