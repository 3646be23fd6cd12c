/*
 * Holds an access token and an optional refresh token, read from snake_case keys.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.auth.ReadOnlyToken")
data class ReadOnlyToken(
    @SerialName("access_token")
    val access: String,
    @SerialName("refresh_token")
    val refresh: String?,
)
