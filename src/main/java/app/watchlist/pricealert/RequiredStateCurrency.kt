package app.watchlist.pricealert

import distill.model.Country

/**
 * The country of the exchange the instrument trades on, which sets the currency its price
 * threshold is entered in.
 */
internal val RequiredState.currency: Country
    get() = instrument.exchangeCountry
