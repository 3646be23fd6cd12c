package app.router

import feature.wallet.walletRoute
import g7.j0_2
import g7.k0_2

object NavigateHomeAction : (k0_2) -> Unit {
    override fun invoke(options: k0_2) {
        // Targets the wallet route pattern with j0_2.h as the second argument.
        options.a(walletRoute().route, j0_2.h)
    }
}
