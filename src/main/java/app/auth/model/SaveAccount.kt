/*
 * Serializable account record whose name may be null, with balance and total interest earned kept
 * as strings rather than numbers.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("example.core.session.response.SaveAccount")
data class SaveAccount(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String?,
    @SerialName("balance") val balance: String,
    @SerialName("total_interest_earned")
    val totalInterestEarned: String,
)
