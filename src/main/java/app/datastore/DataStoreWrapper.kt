/*
 * Wraps a single-process preferences DataStore so that each value produced by an update is marked
 * frozen before it is stored, while reads pass straight through.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.core.SingleProcessDataStore
import kotlinx.coroutines.flow.Flow

class DataStoreWrapper(
    dataStore: SingleProcessDataStore<DataStorePreferences>,
) : DataStore<DataStorePreferences> {
    val delegate: DataStore<DataStorePreferences> = dataStore

    override suspend fun updateData(transform: suspend (t: DataStorePreferences) -> DataStorePreferences): DataStorePreferences {
        return delegate.updateData {
            val result = transform(it)
            // The returned preferences are marked as frozen
            (result as MutablePreferences).frozen.set(true)
            result
        }
    }

    override val data: Flow<DataStorePreferences>
        get() = delegate.data
}
