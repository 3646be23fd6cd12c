/*
 * Turns each preferences snapshot from upstream into the stored incorrect-attempt count, looked up
 * with the repository's key, so collecting it emits one Int per snapshot.
 */
package app.pin

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttemptsFlow(
    private val upstream: Flow<Preferences>,
    private val repository: DefaultPinRepository
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(AttemptsFlowCollector(collector, repository))
    }

    private class AttemptsFlowCollector(
        private val collector: FlowCollector<Int>,
        private val repository: DefaultPinRepository
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key, as after clear() empties the preferences, yields 0.
            val attempts = value[repository.incorrectAttemptsKey] ?: 0
            collector.emit(attempts)
        }
    }
}
