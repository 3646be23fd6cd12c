/*
 * Keeps the selected network environment in a Preferences DataStore and exposes it as a StateFlow.
 * Reads pass through two hand-written flow wrappers. The first pulls the stored URL string out of
 * each Preferences snapshot, and the second turns that string into a NetworkEnvironment. Writes
 * store only the apiUrl, so the read side rebuilds the environment from that URL alone.
 */
package app.network.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class DefaultNetworkConfig(
    private val dataStore: DataStore<Preferences>,
    scope: CoroutineScope,
) : OriginConfig {

    /**
     * Collected eagerly in the given scope from construction on. It starts at
     * ProductionEnvironment and keeps that value while no URL is stored, since missing values are
     * never emitted.
     */
    override val environmentFlow = dataStore.data
        .let { f -> EnvironmentStringFlow(f) }
        .let { f -> EnvironmentFlow(f) }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = NetworkEnvironment.ProductionEnvironment
        )

    override suspend fun updateEnvironment(environment: NetworkEnvironment) {
        // A CustomEnvironment is also stored only by its apiUrl, so it reads back as a
        // UatEnvironment with the same URL.
        dataStore.edit {
            it[NetworkConfigKeys.environmentKey] = environment.apiUrl
        }
    }

    private class EnvironmentStringFlow(private val flow: Flow<Preferences>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(EnvironmentStringCollector(collector))
        }

        private class EnvironmentStringCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[NetworkConfigKeys.environmentKey])
            }
        }
    }

    private class EnvironmentFlow(private val flow: EnvironmentStringFlow) : Flow<NetworkEnvironment> {
        override suspend fun collect(collector: FlowCollector<NetworkEnvironment>) {
            flow.collect(EnvironmentMappingCollector(collector))
        }

        // Maps the stored URL to an environment and drops missing values
        private class EnvironmentMappingCollector(private val collector: FlowCollector<NetworkEnvironment>) :
            FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                val environment = when (value) {
                    null -> null
                    NetworkEnvironment.ProductionEnvironment.apiUrl -> NetworkEnvironment.ProductionEnvironment
                    else -> NetworkEnvironment.UatEnvironment(value)
                }
                if (environment != null) {
                    collector.emit(environment)
                }
            }
        }
    }
}
