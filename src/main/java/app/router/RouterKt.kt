/*
 * Builds the app's root UI around a tab host. Router reads the current back stack entry from the
 * router state's nav controller, derives from it the selected tab and whether the tab bar is
 * active, and passes both to RouterScaffold and TabHost. RouterScaffold wires the bottom tab bar,
 * the global snackbar host and the bottom sheet host, and wraps the content in a debug layout when
 * the drawer flag is set. RouterProvider swaps the view model store owner before running the web
 * view route content.
 */
package app.router

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.bridge.ProvidedBridgeRoute
import app.forgotpassword.LoginRoutes
import app.kyc.kycPendingRoot
import app.nav.tabs.Tab
import app.nav.tabs.TabHost
import app.navigation.route.Route
import app.theme.AppTheme
import app.ui.scaffold.AppScaffold
import app.ui.snackbar.SnackbarHost
import app.ui.toolbar.BottomSheetNavigatorHost
import app.ui.tabbar.BottomTabBar
import app.explore.graph.FullScreenVideoRoute
import app.wanderx.WanderXRoute
import debug.drawer.ui.DebugLayout

/**
 * The router connecting the app's navigation with the tab UI: it works out the selected [Tab]
 * and whether the tab bar is shown.
 */
@Composable
internal fun Router(routerState: RouterState, onBackDuringReAuth: () -> Unit, modifier: Modifier = Modifier) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Reading this delegated state inside the derived states below makes them recompute whenever
    // the back stack changes.
    val currentBackStackEntry by routerState.navController.currentBackStackEntryAsState()
    // Keeps the latest router state reachable by the scaffold lambda even if a different instance
    // arrives on recomposition.
    val currentRouterState = rememberUpdatedState(routerState)

    // Calculate the destination routes
    val destinationRoutes = remember {
        // Built once; only the route strings are kept, and a current destination whose hierarchy
        // matches any of them hides the tab bar.
        listOf<Route>(
            FullScreenVideoRoute(""),
            ProvidedBridgeRoute.create(),
            kycPendingRoot(),
            WanderXRoute(""),
        ).map { it.route }
    }

    // Calculate the selected tab
    val selectedTab: Tab? by remember {
        derivedStateOf {
            // A null entry or destination gives false through the == true check.
            val isInLoginGraph = currentBackStackEntry?.destination?.hierarchy?.any { destination ->
                destination.route == LoginRoutes.loginRoute().route
            } == true
            // While any part of the login graph is showing, no tab is selected.
            if (isInLoginGraph) {
                null
            } else {
                // A tab on the current route wins over the last tab that still has a back stack entry
                var currentTab: Tab? = null
                var tabWithEntry: Tab? = null
                // Later tabs overwrite tabWithEntry, so if tabs A and B both have entries and
                // neither is current, B is chosen.
                for (tab in routerState.tabList) {
                    if (tab.route.route == currentBackStackEntry?.destination?.route) {
                        currentTab = tab
                        continue
                    }
                    // getBackStackEntry throws when the route is not on the back stack, so that
                    // failure becomes null here.
                    val entry = runCatching {
                        routerState.navController.getBackStackEntry(tab.route.route)
                    }.getOrNull()
                    if (entry != null) {
                        tabWithEntry = tab
                    }
                }
                currentTab ?: tabWithEntry
            }
        }
    }

    // Captured at first composition and never rewritten by Router itself; later values can come
    // only from holders of this state, such as RouterScaffoldLambda.
    val pendingRoutesEmpty = remember { mutableStateOf(routerState.pendingRoutes.isEmpty()) }

    // isTimeOut() is called on each recomposition; collectAsState starts at null, so the tab bar
    // stays hidden until the first emission.
    val timedOutFlow = routerState.timeoutManager.isTimeOut()
    val timeoutState by timedOutFlow.collectAsState(null)

    // Calculate the is active state
    val isActive by remember(routerState.isUserActive) {
        // Keyed on isUserActive, so a change there rebuilds the derived state; the other inputs
        // are Compose states it observes.
        derivedStateOf {
            val isOnDestinationRoute = currentBackStackEntry?.destination?.hierarchy?.any { destination ->
                destination.route in destinationRoutes
            } == true
            // All five conditions must hold, with pending routes present; for example a null
            // timeoutState alone makes the result false.
            selectedTab != null &&
                !pendingRoutesEmpty.value &&
                !isOnDestinationRoute &&
                routerState.isUserActive &&
                timeoutState?.isUnlocked == true
        }
    }

    // A height of 0.dp collapses the bottom bar slot whenever the tabs are inactive.
    val bottomBarHeight = if (isActive) 96.dp else 0.dp

    RouterScaffold(
        routerState = routerState,
        bottomBarHeight = bottomBarHeight,
        modifier = modifier.fillMaxSize().background(AppTheme.colors.background),
    ) {
        // The updated-state wrappers let the handler read the selected tab and entry current at
        // selection time, not those from when it was built.
        TabHost(
            showTabs = isActive,
            selectedTab = selectedTab,
            tabs = routerState.tabList,
            onTabSelected = RouteChangeHandler(routerState, rememberUpdatedState(selectedTab), rememberUpdatedState(currentBackStackEntry)),
        ) {
            RouterScaffoldLambda(
                viewModel = routerState,
                onBackDuringReAuth = onBackDuringReAuth,
                booleanState = pendingRoutesEmpty,
                coroutineScope = coroutineScope,
                viewModelState = currentRouterState,
                context = context,
            ).invoke()
        }
    }
}

@Composable
internal fun RouterScaffold(
    routerState: RouterState,
    bottomBarHeight: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The scaffold's padding is applied to the bottom sheet host, keeping content clear of the
    // bottom bar area.
    AppScaffold(
        bottomBar = {
            BottomTabBar(routerState.tabBarState, height = bottomBarHeight)
        },
        snackbarHost = { SnackbarHost(routerState.globalSnackbarHostState) },
    ) { paddingValues ->
        BottomSheetNavigatorHost(
            bottomSheetNavigator = routerState.bottomSheetNavigator,
            modifier = modifier.padding(paddingValues),
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        ) {
            // Injecting router debug module
            if (routerState.showDebugDrawer) {
                // The debug layout receives both the controller and the content, so the screens
                // still render with the drawer attached.
                DebugLayout(navController = routerState.navController, content = content)
            } else {
                content()
            }
        }
    }
}

@Composable
internal fun RouterProvider(
    route: String,
    sideScreen: NavHostController,
    sideScreenConstraints: SnackbarHostState,
) {
    // The activity context serves as the view model store owner for the navigation content
    val viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    // View models created inside the route content are scoped to this owner instead of whatever
    // owner was provided above.
    CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
        WebViewRouteContent(route, sideScreen, sideScreenConstraints).invoke()
    }
}
