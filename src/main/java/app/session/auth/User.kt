/*
 * Holds a user's display name, id and name; only displayName is renamed, to display_name.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.auth.User")
data class User(
    @SerialName("display_name")
    val displayName: String,
    val id: String,
    val name: String,
)
