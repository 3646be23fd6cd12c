/*
 * Serializable record of one instrument, with its country encoded by Country's codes. marketPrice
 * is kept as text, while marketCap and riskRating are numbers, and no property has a default
 * value.
 */
package distill.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "nz.alrevia.backend.distill.model.Instrument")
public data class Instrument(
  val id: String,
  val symbol: String,
  val name: String,
  val categories: List<String>,
  val description: String?,
  val exchangeCountry: Country,
  val exchange: String?,
  val logos: Logos,
  val urlSlug: String,
  val marketPrice: String,
  val marketCap: Double?,
  val riskRating: Double,
)
