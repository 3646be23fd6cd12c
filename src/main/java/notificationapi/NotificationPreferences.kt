package notificationapi

import app.retail.model.NotificationCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer of identity/notification-preferences-v2: one entry per notification category, each
 * with the channels (push, email) it can be sent on.
 */
@Serializable
data class NotificationPreferences(
    @SerialName("categories") val channels: List<NotificationCategory>,
)
