/*
 * Wraps one interest rate, kept as the string under the interest_rate key.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.SaveRate")
internal data class SaveRate(
    @SerialName("interest_rate") val interestRate: String
)
