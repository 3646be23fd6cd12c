/*
 * Pairs a NotificationChannel2 value with a subscribed flag, and the property names serve directly
 * as JSON keys.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.NotificationChannel2

@Serializable
@SerialName("nz.alrevia.backend.retail.model.NotificationChannelInfo")
data class NotificationChannelInfo(
    val channel: NotificationChannel2,
    val subscribed: Boolean
)
