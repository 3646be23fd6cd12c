/*
 * Shows a navigation destination that hosts a web page. It reads the route arguments from the back
 * stack entry, makes the path start with "/", and runs the graph effect once. Inside
 * provideWebView it shows the web body either bare or inside a titled screen. Both branches share
 * one saveable URL state and one canNavigate value. canNavigate is derived from that URL and the
 * navigator's canGoBack flag. It hides the toolbar and decides whether system back pops the
 * navigation back stack.
 */
package syravia.compose

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.SyraViaRoute
import app.navigation.route.Route
import app.screen.ui.TitledWebViewScreen

@Composable
fun WebRouteContent(
    navController: NavController,
    onNavigate: (Route) -> Unit,
    onBack: () -> Unit,
    backStackEntry: NavBackStackEntry
) {
    // The arguments of this route
    val args = SyraViaRoute.SyraViaArgs(backStackEntry)
    // Kept across recompositions and passed to whichever branch is shown, so both branches use the
    // same snackbar host.
    val snackbarState: SnackbarHostState = remember { SnackbarHostState() }
    // Only recomputed when args.path changes, for example "account" becomes "/account" while
    // "/account" is kept as it is.
    val path: String = remember(args.path) {
        if (!args.path.startsWith("/")) "/${args.path}" else args.path
    }

    // The constant key launches the effect once when this content enters composition, and
    // recomposition does not restart it.
    LaunchedEffect(true) {
        SyraViaGraphEffect(args, navController)()
    }

    provideWebView(
        content = {
            val navigator = rememberWebViewNavState()
            var urlState: MutableState<String> = rememberSaveable { mutableStateOf(path) }
            var canNavigate = remember(path) {
                // True only when the page has moved off the starting path and
                // navigator.canGoBack is set, which the client takes from the web view.
                derivedStateOf { urlState.value != path && navigator.canGoBack.value }
            }
            val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            if (!args.showTitleBar) {
                // Without a title bar the body is shown bare. The BackHandler below still pops the
                // back stack while canNavigate is false.
                WebScreenBody(
                    urlState = urlState,
                    onNavigate = onNavigate,
                    navController = navController,
                    onBack = onBack,
                    navigator = navigator,
                    snackbarState = snackbarState,
                    canNavigate = canNavigate,
                )
            } else TitledWebViewScreen(
                title = args.titleValue ?: (args.title.takeIf { it != 0 }
                    ?.let { stringResource(it) } ?: ""),
                onBack = BackPressHandler(
                    backDispatcherOwner, navController, canNavigate
                ),
                content = {
                    WebScreenBody(
                        urlState = urlState,
                        onNavigate = onNavigate,
                        navController = navController,
                        onBack = onBack,
                        navigator = navigator,
                        snackbarState = snackbarState,
                        canNavigate = canNavigate,
                    )
                }
            )
            BackHandler(enabled = !canNavigate.value) { navController.popBackStack() }
        },
    )
}

/**
 * Passes urlState.value to the web screen as its path and writes each reported path change back
 * into urlState. The saveable state therefore follows the page and also feeds canNavigate.
 */
@Composable
private fun WebScreenBody(
    urlState: MutableState<String>,
    onNavigate: (Route) -> Unit,
    navController: NavController,
    onBack: () -> Unit,
    navigator: SyraViaFlags,
    snackbarState: SnackbarHostState,
    canNavigate: State<Boolean>,
) {
    // showTitleBar is always true here whatever the route arguments say, and the toolbar is hidden
    // exactly while canNavigate is true.
    AlreviaSyraVia(
        path = urlState.value,
        onNavigateToRoute = onNavigate,
        navController = navController,
        onSignUpComplete = onBack,
        onPathChanged = { urlState.value = it },
        navigator = navigator,
        snackbarHostState = snackbarState,
        showTitleBar = true,
        shouldHideToolbar = canNavigate.value,
    )
}
