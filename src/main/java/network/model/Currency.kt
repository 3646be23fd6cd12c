/*
 * Serializable enum of three currencies, where each constant is encoded as its lowercase
 * SerialName rather than its Kotlin name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.network.model.Currency")
enum class Currency {
    @SerialName("nzd")
    NZD,

    @SerialName("aud")
    AUD,

    @SerialName("usd")
    USD,
}
