/*
 * Serializable account model that maps snake_case JSON keys onto properties; no field is nullable
 * or has a default, so decoding fails if any key is missing or null.
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OblaViaAccount(
    val id: String,
    @SerialName("externally_available")
    val externallyAvailable: Boolean,
    @SerialName("basiq_account_id")
    val basiqAccountId: String,
    @SerialName("bank_logo")
    val bankLogoUrl: String,
    @SerialName("bank_name")
    val bankName: String,
    @SerialName("account_name")
    val accountName: String,
    @SerialName("account_number")
    val accountNumber: String
)
