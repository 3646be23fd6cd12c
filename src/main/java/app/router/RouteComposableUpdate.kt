/*
 * Composable wrapper that shows RouterProvider for a fixed path. The given NavHostController is
 * used as the side screen and the SnackbarHostState as its constraints.
 */
package app.router

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class RouteComposableUpdate(
    private val path: String,
    private val navState: NavHostController,
    private val scaffoldState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        RouterProvider(route = path, sideScreen = navState, sideScreenConstraints = scaffoldState)
    }
}
