package app.router

import feature.wallet.walletRoute
import androidx.navigation.NavOptionsBuilder

object NavigateHomeAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Pops up to the wallet route pattern with the default pop-up options.
        options.popUpTo(walletRoute().route)
    }
}
