/*
 * Serializable wrapper that holds the list of UAT environments under the key environments.
 */
package uat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.network.uat.model.Environments")
data class Environments(
    val environments: List<UatEnvironment>
)
