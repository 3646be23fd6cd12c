/*
 * Makes a layout callback that, each time it runs, sets the flag to whether the wallet state holds
 * an error.
 */
package app.wallet.currencyinfo

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal val infoAvailabilityUpdater =
    { state: WalletState, negativeBalancesAvailable: MutableState<Boolean> ->
        { _: LayoutCoordinates ->
            negativeBalancesAvailable.value = state.walletError != null
        }
    }
