/*
 * Wraps one fund identifier, decoded from the fund_id key, listed in an authenticated user's
 * portfolio.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.response.PortfolioFund")
data class PortfolioFund(@SerialName("fund_id") val fundId: String)
