/*
 * Decoded by the SerialName values, so "nz" and "au" become NZ and AU, and any other string fails
 * to decode.
 */
package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The jurisdiction a user's account is held in, encoded as a lowercase country code.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.Region2")
enum class Region2 {
    @SerialName("nz")
    NZ,

    @SerialName("au")
    AU,
}
