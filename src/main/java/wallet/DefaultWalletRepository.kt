/*
 * Builds a Wallet from the user's balances and home currency right away. The exchange rate loads
 * in the background on the application scope, and the Wallet gets the unfinished Deferred.
 */
package wallet

import app.session.model.User as Account
import fxrepository.FxRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DefaultWalletRepository(
    private val fxRepository: FxRepository,
    private val applicationScope: CoroutineScope
) : WalletRepository {

    override fun loadWallet(user: Account): Wallet {
        val balances = user.walletBalances
        val home = user.homeCurrency

        // loadWallet returns without waiting for this coroutine to finish.
        val fx = applicationScope.async {
            // Falls back to the cached rate when loading the current one fails
            try {
                fxRepository.loadRate(user.id)
            } catch (e: Exception) {
                // If this call also throws, the Deferred fails, and the exception comes out at
                // await.
                fxRepository.loadCachedRate(user.id)
            }
        }

        return Wallet(
            balances,
            home,
            fx,
            user
        )
    }
}
