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
        // The first entry is the root graph, which has an id but no route.
        val firstDestination =
            routerState.navController.currentBackStack.value.firstOrNull()?.destination ?: return
        navOptionsBuilder.popUpTo(
            firstDestination.id,
            PopUpToInclusiveLambda,
        )
    }
}
