/*
 * Serializable wrapper mapping string keys to InstrumentInfo entries under the JSON key
 * instrument_returns.
 */
package backend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The map has no default, so decoding fails when instrument_returns is absent.
 */
@Serializable
@SerialName("nz.example.lib.backend.ixdaria.model.InstrumentReturns")
data class InstrumentReturns(
    @SerialName("instrument_returns")
    val instrumentReturns: Map<String, InstrumentInfo>,
)
