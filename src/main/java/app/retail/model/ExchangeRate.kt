/*
 * Serializable rate between two BillingCycle values, read from keys rate, source_currency and
 * target_currency; the Double is not range-checked.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.Currency as BillingCycle

@Serializable
@SerialName("nz.alrevia.backend.retail.model.ExchangeRate")
data class ExchangeRate(
  val rate: Double,
  @SerialName("source_currency")
  val sourceCurrency: BillingCycle,
  @SerialName("target_currency")
  val targetCurrency: BillingCycle
)
