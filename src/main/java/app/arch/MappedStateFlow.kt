/*
 * Presents another StateFlow through a transform, recomputing the result on every read and every
 * emission.
 */
package app.arch

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedStateFlow<T, R>(
    private val source: StateFlow<T>,
    private val transform: (T) -> R
) : StateFlow<R> {
    /**
     * Nothing is cached: each read calls transform again on the current source value.
     */
    override val value: R get() = transform(source.value)
    override val replayCache: List<R> get() = listOf(value)
    override suspend fun collect(collector: FlowCollector<R>) = source.collect {
        collector.emit(transform(it))
    }
}
