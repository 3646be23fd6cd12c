/*
 * Compose content for one navigation entry. It shows the router page for the entry's path. While
 * the router has no tabs and the visible flag is set, it also overlays a wallet sheet. The sheet's
 * cancel action is built from the flag, and its tap action from the router and the given scope.
 */
package app.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope

internal class ComposableRouteContent(
    private val router: RouterState,
    private val visible: MutableState<Boolean>,
    private val scope: CoroutineScope) {

    @Composable
    operator fun invoke(entry: AnimatedContentScope, event: NavBackStackEntry) {
        Box {
            // Falls back to the home route's own page when the event carries no webPath argument.
            val path = event.arguments?.getString("webPath") ?: "/${homeRoute().route}"
            // A fresh SnackbarHostState is remembered at this position and passed as the
            // side-screen constraints.
            RouterProvider(route = path, sideScreen = router.navController, sideScreenConstraints = remember { SnackbarHostState() })
            if(router.tabList.isEmpty()) {
                // Reading visible.value here makes the Box recompose when the flag changes, so the
                // sheet appears or disappears with it.
                if (visible.value) {
                    WalletSheet(
                        onCancel = DismissSheetAction(visible),
                        onTap = LaunchRouterRefreshAction(
                            coroutineScope = scope,
                            routerState = router
                        ))
                }
            }
        }
    }
}
