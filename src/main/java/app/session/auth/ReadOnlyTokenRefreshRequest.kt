/*
 * Wraps the refresh token sent under the refresh_token key.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-null, unlike ReadOnlyToken.refresh.
 */
@Serializable
@SerialName("nz.alrevia.core.session.auth.ReadOnlyTokenRefreshRequest")
data class ReadOnlyTokenRefreshRequest(
    @SerialName("refresh_token")
    val refresh: String,
)
