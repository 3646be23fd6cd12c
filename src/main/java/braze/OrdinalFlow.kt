/*
 * Turns each Preferences snapshot from DataStore into the stored environment ordinal and passes it
 * to the wrapped collector as snapshots arrive.
 */
package braze

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps [Preferences] to the ordinal of the active [BrazeEnvironment]. Defaults to `0`. */
class OrdinalFlow(
    private val flow: Flow<Preferences>,
    private val repository: BrazeDataStoreRepository,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) =
        flow.collect(OrdinalCollector(collector, repository))

    private class OrdinalCollector(
        private val collector: FlowCollector<Int>,
        private val repository: BrazeDataStoreRepository,
    ) : FlowCollector<Preferences> {

        // A missing key yields 0, which EnvironmentFlow maps to Prod, so Prod is reported until an
        // update is stored.
        override suspend fun emit(value: Preferences) =
            collector.emit(value[BrazeKeys.APP_ORDINAL_KEY] ?: 0)

    }

}
