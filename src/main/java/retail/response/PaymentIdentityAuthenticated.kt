/*
 * Top-up result reporting that identity was authenticated, along with the user's session data.
 */
package retail.response

import app.session.model.MarketDepth
import app.session.model.User
import app.session.model.UserListItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged identity_authenticated when encoded as a CardTopUpResponse; marketDepth is read from and
 * written to the live_data key.
 */
@Serializable
@SerialName("identity_authenticated")
data class PaymentIdentityAuthenticated(
    val authenticated: Boolean,
    val user: User,
    @SerialName("user_list") val userList: List<UserListItem>,
    val flags: List<String>,
    @SerialName("live_data") val marketDepth: MarketDepth,
) : CardTopUpResponse()
