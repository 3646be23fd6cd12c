/*
 * Contract for reading a stale flag asynchronously and persisting a new value.
 */
package app.config2

import kotlinx.coroutines.Deferred

interface FreshnessRepository {
  fun staleFlow(): Deferred<Boolean?>
  suspend fun updateStaleState(stale: Boolean)
}
