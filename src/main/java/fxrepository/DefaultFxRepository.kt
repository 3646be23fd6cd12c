/*
 * Passes each call straight to the rate API: loadRate to the current rate and loadCachedRate to
 * the stale one.
 */
package fxrepository

import app.network.api.FxRateApi
import app.retail.model.FxCurrencies

class DefaultFxRepository(
    private val fxRateApi: FxRateApi,
) : FxRepository {

    override suspend fun loadRate(userId: String): FxCurrencies = fxRateApi.getFxRate(userId)

    override suspend fun loadCachedRate(userId: String): FxCurrencies = fxRateApi.getStaleFxRate(userId)
}
