/*
 * Reads the stale flag from the preferences DataStore once, in the given scope, and writes new
 * values back through edit.
 */
package app.config2

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

class DefaultFreshnessRepository(private val context: Context, scope: CoroutineScope) : FreshnessRepository {

  /**
   * Starts at construction and defaults to false when the key is absent; later updateStaleState
   * calls do not change this result.
   */
  private val staleState = scope.async {
    context.datastore.data.first()[staleKey] ?: false
  }

  override suspend fun updateStaleState(stale: Boolean) {
    context.datastore.edit {
      it[staleKey] = stale
    }
  }

  override fun staleFlow(): Deferred<Boolean?> {
    return staleState
  }
}
