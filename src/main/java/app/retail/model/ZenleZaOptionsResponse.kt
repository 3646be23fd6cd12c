/*
 * Options payload for ZenleZa payments: the banks on offer, a fee kept as text, and whether
 * ZenleZa was used before.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.ZenleZaOptionsResponse")
data class ZenleZaOptionsResponse(
  @SerialName("available_banks")
  val availableBanks: List<ZenleZaBankData>,
  @SerialName("fee_amount")
  val feeAmount: String,
  @SerialName("has_used_zenleza")
  val hasUsedZenleZa: Boolean,
)
