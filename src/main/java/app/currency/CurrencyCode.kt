/*
 * Maps an exchange's country to its currency; the when must cover every Country value, so adding a
 * country needs a case here.
 */
package app.currency

import distill.model.Country
import network.model.Currency

/**
 * The currency that an exchange in this country trades in: NZD in New Zealand, AUD in Australia
 * and USD in the United States.
 */
fun Country.toCurrencyCode(): Currency = when (this) {
    Country.NZ -> Currency.NZD
    Country.AU -> Currency.AUD
    Country.US -> Currency.USD
}
