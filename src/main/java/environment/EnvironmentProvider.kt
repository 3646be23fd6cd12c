/*
 * Defines how the drawer gets its UAT list and stores a choice. The one implementation is built
 * from two functions passed in, so the source of the list and the URL scheme stay with the caller.
 */
package environment

import app.network.config.OriginConfig
import uat.model.UatEnvironment

/**
 * Lists the UAT environments the app can be pointed at and saves the chosen environment for the
 * network layer.
 */
interface EnvironmentProvider {
    /** The UAT environments, each under the key it is listed by. */
    suspend fun getEnvironment(): Map<Environment.Key, UatEnvironment>

    /** Makes [environment] the one the network layer talks to from the next request on. */
    suspend fun saveEnvironment(environment: Environment)
}

/**
 * Saves the choice in [originConfig], which the network layer reads. The UAT list comes from
 * [loadUatEnvironments]; [uatUrl] gives the API URL of a UAT environment from its name.
 */
class OriginEnvironmentProvider(
    private val originConfig: OriginConfig,
    private val loadUatEnvironments: suspend () -> List<UatEnvironment>,
    private val uatUrl: (String) -> String,
) : EnvironmentProvider {
    /**
     * Keys are built from each environment's name; if two entries share a name, associateBy keeps
     * the last one.
     */
    override suspend fun getEnvironment(): Map<Environment.Key, UatEnvironment> =
        loadUatEnvironments().associateBy { Environment.Key(name = it.name, url = uatUrl(it.name)) }

    override suspend fun saveEnvironment(environment: Environment) {
        // The environment's kind picks the network type it is stored as.
        originConfig.updateEnvironment(environment.toNetworkEnvironment())
    }
}
