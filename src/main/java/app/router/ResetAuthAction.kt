/*
 * Pops the back stack down to the wallet route, keeping the wallet destination itself because
 * inclusive is false.
 */
package app.router

import feature.wallet.walletRoute

class ResetAuthAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        val walletNavRoute = walletRoute()
        val wallet = walletNavRoute.route
        state.navController.popBackStack(wallet, false)
    }
}
