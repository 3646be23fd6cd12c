package produce

import kotlinx.coroutines.CoroutineScope

/**
 * Scope of a producer coroutine: a [CoroutineScope] that is also the sending side of its channel.
 */
public interface ProducerScope<in E> : CoroutineScope, SendChannel<E>
