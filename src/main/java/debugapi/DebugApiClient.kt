package debugapi

import app.network.config.OriginConfig
import environment.EnvironmentProvider
import environment.OriginEnvironmentProvider

/**
 * The debug drawer's environments: the UAT list comes from the manage service, and a choice is
 * saved in [originConfig] for the network layer. A UAT environment's API is reached under its
 * name as a subdomain of the UAT domain.
 */
class DebugApiClient(
    api: ManageApi,
    originConfig: OriginConfig,
) : EnvironmentProvider by OriginEnvironmentProvider(
    originConfig = originConfig,
    loadUatEnvironments = { api.getEnvironments().environments },
    uatUrl = { name -> "https://$name.uat.brokerage.example" },
)
