/*
 * Gathers data into one RequiredState. User data is reloaded and Stripe setup is prepared first,
 * one after the other. The wallet balance, saved cards and preferred method then load in parallel.
 */
package topup.card

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import identity.account
import nz.alrevia.feature.topup.card.CardTopUpViewModel

internal class RequiredStateLoader(
        private val viewModel: CardTopUpViewModel
) {
    suspend fun load(): RequiredState = coroutineScope {
        // getOrThrow throws on a failed reload, so load ends before any parallel work starts; the
        // account from this result is needed for the wallet call.
        val userData = viewModel.userRepository.reload().getOrThrow()
        viewModel.stripeRepository.prepareSetup()
        val currentBalance = async { viewModel.walletRepository.loadWallet(userData.account).estimateBalance() }
        // Inside coroutineScope, a failure in any async child cancels the others and is rethrown
        // from load.
        val savedCards = async { viewModel.paymentMethodRepository.getSavedCards(forceRefresh = true) }
        val preferredPaymentMethod = async { viewModel.paymentMethodRepository.getPreferredPaymentMethod() }
        // All three calls already run at once, so the order of these awaits does not change the
        // result.
        val userCards = savedCards.await()
        val walletBalance = currentBalance.await()
        val preferredMethod = preferredPaymentMethod.await()
        RequiredState(
                userData,
                userCards,
                walletBalance,
                preferredMethod
        )
    }
}
