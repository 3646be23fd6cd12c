/*
 * Converts between the drawer's environments and the network layer's stored ones in both
 * directions, and reads the API URL in use.
 */
package environment

import app.network.config.NetworkEnvironment
import app.network.config.OriginConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The environment the network layer talks to, as the debug drawer lists it. The stored choice only
 * keeps the API URL, so any environment other than production comes back as [Environment.Custom]
 * with that URL; its [Environment.id] still matches the listed entry it was chosen from.
 */
fun OriginConfig.settings(): Flow<Environment> = environmentFlow.map { it.toEnvironment() }

/** The API URL of the environment in use. */
val OriginConfig.apiUrl: String
    get() = environmentFlow.value.apiUrl

/**
 * Only production comes back as itself. A UAT Key that is saved and read back returns as a Custom
 * with the same URL, and so the same id.
 */
fun NetworkEnvironment.toEnvironment(): Environment =
    when (this) {
        NetworkEnvironment.ProductionEnvironment -> Environment.Default
        else -> Environment.Custom(apiUrl)
    }

/**
 * Key and Custom map to different network types. Local takes the Custom branch because it is a
 * subclass.
 */
fun Environment.toNetworkEnvironment(): NetworkEnvironment =
    when (this) {
        Environment.Default -> NetworkEnvironment.ProductionEnvironment
        is Environment.Key -> NetworkEnvironment.UatEnvironment(url)
        is Environment.Custom -> NetworkEnvironment.CustomEnvironment(url)
    }
