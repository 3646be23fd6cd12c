/*
 * Holds balance strings for three currencies and answers lookups by currency through a single map,
 * which the payload may replace.
 */
package app.session.model

import network.model.Currency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.model.WalletBalances")
data class WalletBalances(
    @SerialName("aud") val aud: String,
    @SerialName("nzd") val nzd: String,
    @SerialName("usd") val usd: String,
) {
    // Optional in the payload; defaults to a lookup built from the three balances
    @SerialName("map")
    val balances: Map<Currency, String> = mapOf(
        Currency.AUD to aud,
        Currency.NZD to nzd,
        Currency.USD to usd,
    )

    /**
     * Reads only from balances, so a decoded "map" overrides the three named fields for lookups.
     */
    fun balanceFor(currency: Currency): String {
        // A currency missing from the map throws IllegalStateException instead of returning a
        // default balance.
        return balances[currency]
            ?: error("Unsupported currency balance for $currency")
    }
}
