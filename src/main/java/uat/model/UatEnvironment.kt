/*
 * Serializable description of one UAT environment: its name, the backend, frontend and ixdaria
 * refs and commits, its creator and its last update time.
 */
package uat.model

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastUpdated is Contextual, so the Json instance must register an Instant serializer or
 * serialization fails.
 */
@Serializable
@SerialName("nz.alrevia.core.network.uat.model.UatEnvironment")
data class UatEnvironment(
    val name: String,
    val backendRef: String,
    val frontendRef: String,
    val ixdariaRef: String,
    val backendCommit: String,
    val frontendCommit: String,
    val ixdariaCommit: String,
    @Contextual
    val lastUpdated: Instant,
    val createdBy: String
)
