package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The live market data ("live_data") the user's plan unlocks; a market the payload leaves out
 * counts as not unlocked.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.MarketDepth")
data class MarketDepth(
    @SerialName("nzx") val nzx: Boolean = false,
)
