/*
 * Serializable listing of the category names and instrument types available, both lists non-null.
 */
package distill.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "nz.alrevia.backend.distill.model.InstrumentInfo")
public data class InstrumentInfo(
  val categories: List<String>,
  val instrumentTypes: List<InstrumentType>,
)
