/*
 * Serializable coverage figures for an InvestMode, with granted, remaining, used and
 * used-percentage amounts all held as strings; only usedPercentage is renamed.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.PlanCoverage")
data class PlanCoverage(
    val type: InvestMode,
    val granted: String,
    val remaining: String,
    val used: String,
    @SerialName("used_percentage") val usedPercentage: String
)
