package retail.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server refused the card top-up; code names the reason (such as "duplicate_card_top_up") and
 * message is the text to show for it.
 */
@Serializable
@SerialName("error")
data class TopUpErrorResponse(
    val code: String,
    val message: String,
) : CardTopUpResponse()
