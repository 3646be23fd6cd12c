/*
 * Serializable request pairing a query with instrument identifiers and trading statuses as string
 * lists. The primary constructor has no defaults, so every field must be given.
 */
package distill.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "nz.alrevia.backend.distill.model.InstrumentRequest")
public data class InstrumentRequest(
  val query: String,
  val instruments: List<String>,
  val tradingStatuses: List<String>,
) {
  /**
   * Creates a request with an empty query.
   */
  public constructor(instruments: List<String>, tradingStatuses: List<String>) : this("", instruments, tradingStatuses)
}
