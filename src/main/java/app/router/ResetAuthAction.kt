package app.router

import feature.wallet.walletNavRoute

class ResetAuthAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        // Passes the wallet's route string, not the route object, to the navigation call.
        val walletNavRoute = walletNavRoute()
        val wallet = walletNavRoute.route
        g7.k_2.u(state.navController, wallet, false)
    }
}
