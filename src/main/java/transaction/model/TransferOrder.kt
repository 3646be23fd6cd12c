/*
 * Serializable transfer order carrying a single fund identifier under the key fund_id.
 */
package transaction.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.TransferOrder")
data class TransferOrder(
    @SerialName("fund_id")
    val fundId: String
)
