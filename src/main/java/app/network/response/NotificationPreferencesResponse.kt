package app.network.response

import app.retail.model.NotificationCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every notification category with the subscribed state of each of its channels.
 */
@Serializable
@SerialName("nz.alrevia.core.session.response.NotificationPreferencesResponse")
data class NotificationPreferencesResponse(
    val categories: List<NotificationCategory>,
)
