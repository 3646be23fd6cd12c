/*
 * Serializable payload pairing an FX fee rate, kept as text, with a list of exchange rates, under
 * snake_case JSON keys.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.FxCurrencies")
data class FxCurrencies(
    @SerialName("fx_fee_rate") val fxFeeRate: String,
    @SerialName("fx_currencies") val fxCurrencies: List<ExchangeRate>
)
