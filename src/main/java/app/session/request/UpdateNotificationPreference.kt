/*
 * Serializable request that sets whether one notification category on one channel is subscribed
 * for the account named by actingAsId, carrying its own polymorphic type name.
 */
package app.session.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.NotificationChannel2 as NotificationChannel

@Serializable
@SerialName("nz.alrevia.core.session.request.UpdateNotificationPreference")
data class UpdateNotificationPreference(
    @SerialName("acting_as_id") val actingAsId: String,
    @SerialName("notification_category") val notificationCategory: String,
    val channel: NotificationChannel,
    val subscribed: Boolean,
)
