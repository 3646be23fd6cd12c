/*
 * Serializable record holding one instrument's UUID under the JSON key instrument_uuid.
 */
package backend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name, not the Kotlin package, names this type in the serial descriptor.
 */
@Serializable
@SerialName("nz.example.lib.backend.ixdaria.model.InstrumentInfo")
data class InstrumentInfo(
    @SerialName("instrument_uuid")
    val instrumentUuid: String,
)
