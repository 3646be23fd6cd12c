/*
 * Builds the wallet repository from a new FX repository over the given rate API and the caller's
 * coroutine scope; every call creates new instances.
 */
package adapters

import app.network.api.FxRateApi
import fxrepository.DefaultFxRepository
import kotlinx.coroutines.CoroutineScope
import wallet.DefaultWalletRepository
import wallet.WalletRepository

/** The wallet's balances and exchange rates; classId is R8's merge id. */
class AdaptersModule(val classId: Int) {
    fun provideWalletRepository(fxRates: FxRateApi, scope: CoroutineScope): WalletRepository =
        DefaultWalletRepository(DefaultFxRepository(fxRates), scope)
}
