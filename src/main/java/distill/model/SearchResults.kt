/*
 * Serializable wrapper that carries a list of Instrument values under a fixed serial name.
 */
package distill.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.distill.model.SearchResults")
data class SearchResults(
    val instruments: List<Instrument>,
)
