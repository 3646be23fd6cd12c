/*
 * Renders the tab's web page and wires its callbacks: path changes go into pagePath, and route
 * requests and finished sign-ups go to navController.
 */
package app.router

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.navigation.route.addDefaultComposableRoute
import syravia.compose.AlreviaSyraVia

/**
 * The web page of a tab's root route. The page's path lives in pagePath, so it survives
 * recreation; canGoBack (the page has moved off the route's own path) makes the page hide its own
 * toolbar.
 */
@Composable
internal fun WebViewContent(
    pagePath: MutableState<String?>,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    canGoBack: State<Boolean>,
) {
    // Reading pagePath.value and canGoBack.value here makes this recompose when either changes, so
    // the page gets the new path and toolbar flag; a null path goes through orEmpty(). Every path
    // the page reports is written back, so the state follows the page.
    AlreviaSyraVia(
        path = pagePath.value.orEmpty(),
        onPathChanged = { pagePath.value = it },
        // Native routes open in the graph; a route that only starts an activity (a custom tab)
        // opens that.
        onNavigateToRoute = { route -> navController.addDefaultComposableRoute(route) },
        navController = navController,
        // A sign-up finished on this page starts over at home, now with the new account.
        onSignUpComplete = { navController.addDefaultComposableRoute(homeRoute()) },
        snackbarHostState = snackbarHostState,
        shouldHideToolbar = canGoBack.value,
    )
}
