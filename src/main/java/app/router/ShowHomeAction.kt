package app.router

import app.navigation.route.navigateTo
import feature.topup.topUpRoute

/**
 * Opens the top-up route above the confirm screen and clears anything stacked over confirm.
 */
class ShowHomeAction(
    private val routerState: RouterState,
) : () -> Unit {
    override fun invoke() {
        routerState.navController.navigateTo(
            topUpRoute(),
            NavigateToHomeLambda,
        )
    }
}
