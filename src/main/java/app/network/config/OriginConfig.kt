/*
 * Contract for reading the current network environment as a StateFlow and for changing it.
 */
package app.network.config

import kotlinx.coroutines.flow.StateFlow

interface OriginConfig {
    val environmentFlow: StateFlow<NetworkEnvironment>
    suspend fun updateEnvironment(environment: NetworkEnvironment)
}
