/*
 * Serializable price-alert setting holding its creation time, optional last-notified time and a
 * threshold kept as text rather than a number.
 */
package app.session.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both dates are contextual, so a Date serializer must be registered in the serializers module or
 * encoding and decoding fail.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.PriceNotification")
data class PriceNotification(
    @Contextual val created: Date,
    @SerialName("last_notified") @Contextual val lastNotified: Date?,
    @SerialName("price_threshold") val priceThreshold: String,
)
