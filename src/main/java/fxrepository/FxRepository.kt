package fxrepository

import app.retail.model.FxCurrencies

/**
 * Exchange rates and the FX fee for the account the user acts as.
 */
interface FxRepository {
    /** The current rates. */
    suspend fun loadRate(userId: String): FxCurrencies

    /** The last known rates, for when the current ones cannot be loaded. */
    suspend fun loadCachedRate(userId: String): FxCurrencies
}
