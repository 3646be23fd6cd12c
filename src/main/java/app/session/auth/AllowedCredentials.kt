/*
 * Serializable record of a credential id, its transports and its type.
 */
package app.session.auth

import kotlinx.serialization.Serializable

@Serializable
data class AllowedCredentials(
    val id: String,
    val transports: List<String>,
    val type: String,
)
