/*
 * Composes the app's NavHost on the router state's navController, starting at startRoute.route,
 * with enter, exit and pop-exit transitions built from the router state and a pop-enter one built
 * from nothing; RouterNavHost, given this class's constructor arguments unchanged, registers the
 * destinations.
 */
package app.router

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class RouterScaffoldLambda(
    private val viewModel: RouterState,
    private val onBackDuringReAuth: () -> Unit,
    private val booleanState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModelState: State<RouterState>,
    private val context: Context,
) {
    /**
     * Apart from supplying navController, startRoute and the transitions, the constructor
     * arguments are only carried through to RouterNavHost.
     */
    @Composable
    fun invoke(): Unit =
        NavHost(
            navController = viewModel.navController,
            startDestination = viewModel.startRoute.route,
            enterTransition = RouteNavHostLambda(viewModel),
            exitTransition = TabRouteNavHostLambda(viewModel),
            popEnterTransition = EmptyNavHostLambda,
            popExitTransition = TabRouteCheckNavHostLambda(viewModel),
            builder = RouterNavHost(
                viewModel,
                onBackDuringReAuth,
                booleanState,
                coroutineScope,
                viewModelState,
                context,
            ),
        )
}
