package app.instrument

import app.currency.toCurrencyCode
import distill.model.Instrument
import network.model.Currency

/**
 * The currency the instrument's price is quoted in: that of the country its exchange is in.
 */
fun Instrument.currency(): Currency = exchangeCountry.toCurrencyCode()
