package app.wallet.currencyinfo

import app.arch.Fail
import app.arch.Loading

/**
 * True while the wallet is loading; the wallet screen ignores navigation and currency taps until
 * it has loaded.
 */
val WalletState.isLoading: Boolean
    get() = walletResponse is Loading

/**
 * The error of the last transaction page load, null unless that load failed. While it is set,
 * reaching the end of the history loads no further page.
 */
val WalletState.pagingError: Throwable?
    get() = (lastTransactionPage as? Fail)?.error
