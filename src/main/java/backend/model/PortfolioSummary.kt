/*
 * Serializable snapshot of a portfolio's value, simple return and unrealised simple return, each
 * under a snake_case JSON key.
 */
package backend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields are nullable but have no defaults, so with default settings each key must appear,
 * though it may hold null.
 */
@Serializable
@SerialName("nz.example.lib.backend.ixdaria.model.PortfolioSummary")
data class PortfolioSummary(
    @SerialName("portfolio_value")
    val portfolioValue: Double?,

    @SerialName("simple_return")
    val simpleReturn: Double?,

    @SerialName("unrealised_simple_return")
    val unrealisedSimpleReturn: Double?,
)
