package app.router

import androidx.navigation.NavOptionsBuilder

/**
 * Clears the whole back stack, root included, before showing the new route.
 */
class ClearBackStackNavigationLambda(
    private val routerState: RouterState,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
        val firstRoute =
            routerState.navController.currentBackStack.value.firstOrNull()?.destination?.route ?: return
        navOptionsBuilder.popUpTo(
            firstRoute,
            PopUpToInclusiveLambda,
        )
    }
}
