/*
 * Serializable notification category with an id, name and description, plus a list of
 * NotificationChannelInfo entries giving subscription state per channel.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.NotificationCategory")
data class NotificationCategory(
    val id: String,
    val name: String,
    val description: String,
    val channels: List<NotificationChannelInfo>
)
