/*
 * Resets the sheet's data: response idle, history cleared, more pages expected.
 */
package app.wallet.currencyinfo

import app.arch.Idle

internal val resetSheetState: (WalletState) -> WalletState =
    { state -> state.copy(walletResponse = Idle, transactionHistoryGroups = emptyMap(), hasMore = true) }
