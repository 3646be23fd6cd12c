/*
 * Refreshes the wallet each time the signed-in user id becomes a new non-null value, the first one
 * included; null ids are dropped.
 */
package app.wallet.currencyinfo

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import nz.alrevia.feature.wallet.tab.WalletViewModel

suspend fun WalletViewModel.reloadOnIdentityChange() =
    userRepository.getAuthState()
        .map { it?.user?.id }
        .filterNotNull()
        .distinctUntilChanged()
        .collect {
            // Runs for each distinct id until the auth-state flow completes.
            refresh(true)
        }
