package app.router

import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.forgotpassword.LoginController
import app.forgotpassword.LoginRoutes.loginRoute
import app.forgotpassword.LoginRouteFactory.loginRouteFor
import app.nav.tabs.Tab
import app.nav.tabs.TabRoute
import app.navigation.route.Route
import app.navigation.route.navigateTo
import app.notifications.permissions.CheckAndRequestPermissionAction
import app.notifications.permissions.NotificationsPermissionRequester
import app.session.auth.AuthenticationMethod
import app.ui.sheethost.BottomSheetNavigator
import app.ui.tabbar.TabBarState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nz.alrevia.app.DeepLinkHandler

/**
 * Holds everything the navigation host needs to pick a start route and move between login,
 * reauthentication and the tabs.
 */
data class RouterState(
    val navController: NavHostController,
    val globalSnackbarHostState: SnackbarHostState,
    val showDebugDrawer: Boolean,
    val bottomSheetNavigator: BottomSheetNavigator,
    val isLoggedIn: Boolean,
    val registeredAuthMethods: Set<AuthenticationMethod>,
    val loginIntegration: LoginController,
    val tabList: List<Tab>,
    val notificationsPermissionRequester: NotificationsPermissionRequester?,
    val postLoginAction: DeepLinkHandler,
    val isUserActive: Boolean,
) {

    /**
     * Both flags are true exactly when at least one auth method is registered.
     */
    val hasRegisteredAuthMethods: Boolean = registeredAuthMethods.isNotEmpty()

    val canReauthenticate: Boolean = registeredAuthMethods.isNotEmpty()

    /**
     * Whether a method is registered now: [registeredAuthMethods] is the set remembered when the
     * activity started, which lacks a PIN or biometrics registered since.
     */
    suspend fun hasRegisteredAuthMethodsNow(): Boolean =
        loginIntegration.state.first().registeredMethods.isNotEmpty()

    /**
     * The root routes of the tabs that are not on the back stack yet when this state is built.
     */
    val pendingRoutes: List<TabRoute> = tabList.map { it.route }.filter { getBackStackEntryOrNull(it) == null }

    /**
     * Whether the session is unlocked; the tab bar stays hidden while it is locked.
     */
    val timeoutManager: SessionTimeoutManager = SessionTimeoutManager(loginIntegration)

    val tabBarState: TabBarState = TabBarState(tabList, navController)

    // Logged-in users without registered auth methods start on the tab route;
    // otherwise the login route is used unless the tab route is already showing.
    val startRoute: Route =
        if (isLoggedIn && registeredAuthMethods.isEmpty()) {
            homeRoute()
        } else {
            // Null before the graph has a current destination, which falls through to the login
            // route.
            val currentRoute = navController.currentDestination?.route
            // Keeps the tab route when it is already on screen, so a recomposition with changed
            // auth state does not throw the user back to login.
            if (currentRoute == homeRoute().route) {
                homeRoute()
            } else {
                loginRoute()
            }
        }

    /**
     * getBackStackEntry throws when the route is not on the back stack, so the failure is turned
     * into null.
     */
    fun getBackStackEntryOrNull(route: TabRoute): NavBackStackEntry? = runCatching {
        navController.getBackStackEntry(route.route)
    }
        .getOrNull()

    /**
     * Waits for the first login state, so this suspends until the controller emits one.
     */
    suspend fun pushLoginForSessionTimeout() {
        val state = loginIntegration.state.first()
        val sessionRoute = loginRouteFor(
            state.registeredMethods, forSessionTimeout = true,
        )
        navController.navigateTo(
            sessionRoute,
        ) {
            // Avoids stacking a second login screen if the timeout fires while one is already on
            // top.
            launchSingleTop = true
        }
        // Back presses stay disabled until resetToStartDestination turns them on again, so the
        // user cannot back out of the timed-out login.
        navController.enableOnBackPressed(false)
    }

    fun reauthenticate(action: String) {
        // The action text is encoded before it is placed into the route, so its characters stay
        // within the action argument.
        val reauthRoute =
            "reauthenticate?action={action}".replace("{action}", Uri.encode(action))
        navController.navigate(reauthRoute)
    }

    /**
     * Passing clear as promptForBiometrics makes the login route prompt for biometrics when the
     * graph is being wiped.
     */
    suspend fun replaceGraphWithLogin(clear: Boolean) {
        val state = loginIntegration.state.first()
        val route = loginRouteFor(
            state.registeredMethods, promptForBiometrics = clear,
        )
        navController.navigateTo(
            route,
            ClearBackStackNavigationLambda(this),
        )
    }

    fun resetToStartDestination() {
        // Undoes the disable done by pushLoginForSessionTimeout.
        navController.enableOnBackPressed(true)
        navController.navigate(homeRoute().route) {
            // Removes the login route and everything above it, so back from the tabs does not
            // return to login.
            popUpTo(
                loginRoute().route,
                LoginPopUpToInclusiveLambda,
            )
        }
        // Only asks for notification permission after login has been left, and only when a
        // requester was provided.
        notificationsPermissionRequester?.let { requester ->
            requester.scope.launch {
                CheckAndRequestPermissionAction(requester).run()
            }
        }
    }
}
