package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One account the logged-in user may act as ("user_list" in the identity); its id is the
 * acting_as_id the identity endpoints take.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.UserListItem")
data class UserListItem(
    val id: String,
    @SerialName("preferred_name") val preferredName: String,
    @SerialName("is_dependent") val isDependent: Boolean = false,
    @SerialName("account_reference") val accountReference: String? = null,
    @SerialName("state") val status: AccountState = AccountState.Active,
)
