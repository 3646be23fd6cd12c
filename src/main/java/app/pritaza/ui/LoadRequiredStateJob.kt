package app.pritaza.ui

import app.retail.model.ZenleZaOptionsResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import app.auth.model.IdentityAuthenticated as Identity
import identity.account

/**
 * Identity must load first because the wallet request needs its account; wallet and ZenleZa
 * options then load in parallel, and a failure in any of them cancels the scope.
 */
internal suspend fun loadRequiredState(viewModel: ElteTiaViewModel): RequiredState = coroutineScope {
    // getOrThrow turns a failed identity fetch into an exception, so neither parallel request
    // starts.
    val identity: Identity = viewModel.userRepository.fetchIdentity().getOrThrow()
    val walletBalanceRequest: Deferred<Double> = async {
        viewModel.walletRepository.loadWallet(identity.account).estimateBalance()
    }
    val zenleZaOptionsRequest: Deferred<ZenleZaOptionsResponse> = async {
        viewModel.zenleZaRepository.getOptions()
    }

    RequiredState(
        identity = identity,
        estimatedWalletBalance = walletBalanceRequest.await(),
        zenleZaOptions = zenleZaOptionsRequest.await(),
    )
}
