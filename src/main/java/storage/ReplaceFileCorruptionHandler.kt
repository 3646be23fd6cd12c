package storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Corruption handler that replaces corrupted data with the value returned by [produceNewData].
 */
internal class ReplaceFileCorruptionHandler<T : Any>(
    private val produceNewData: (CorruptionException) -> T,
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
            // The returned value becomes the replacement data; if produceNewData throws, that
            // exception reaches the caller.
            return produceNewData(ex)
    }
}
