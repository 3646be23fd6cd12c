/*
 * Request body for a ZenleZa payment, with acting_as_id, bank and amount as strings and a nullable
 * fee.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("nz.alrevia.backend.retail.model.ZenleZaPaymentRequest") data class ZenleZaPaymentRequest(
  @SerialName("acting_as_id")
  val actingAsId: String,
  val bank: String,
  val amount: String,
  val fee: String?,
)
