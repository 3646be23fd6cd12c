/*
 * Creates the RouterState for the activity's content and keeps it across recompositions. The
 * snackbar host state is remembered on its own, with no keys. The same instance therefore passes
 * into every RouterState that a change of input creates, and a snackbar on screen survives that
 * change. The router state itself is remembered under all ten inputs, which are compared by
 * equality.
 */
package state

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.forgotpassword.LoginController
import app.nav.tabs.Tab
import app.notifications.permissions.NotificationsPermissionRequester
import app.router.RouterState
import app.session.auth.AuthenticationMethod
import app.ui.sheethost.BottomSheetNavigator
import nz.alrevia.app.DeepLinkHandler

/**
 * The router state of the activity's content. It is built again whenever one of its inputs
 * changes; the snackbar host state is kept across those rebuilds. Without a pending post-login
 * action, leaving login resets to the start destination.
 */
@Composable
fun rememberAppState(
    isLoggedIn: Boolean,
    registeredAuthMethods: Set<AuthenticationMethod>,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    pushPermissionState: NotificationsPermissionRequester?,
    tabList: List<Tab>,
    isNavigationFlagEnabled: Boolean,
    loginIntegration: LoginController,
    postLoginAction: DeepLinkHandler?,
    isUserActive: Boolean,
): RouterState {
    val globalSnackbarHostState = remember { SnackbarHostState() }
    // A change in any key drops the old RouterState and builds a new one, for example when
    // isLoggedIn turns true after sign-in. A new tab list that is equal to the old one does not
    // trigger a rebuild.
    return remember(
        isLoggedIn,
        registeredAuthMethods,
        navController,
        bottomSheetNavigator,
        pushPermissionState,
        tabList,
        isNavigationFlagEnabled,
        loginIntegration,
        postLoginAction,
        isUserActive,
    ) {
        // A null post-login action becomes DeepLinkHandler.DEFAULT, so RouterState always gets a
        // handler; the debug drawer is shown when the navigation flag is enabled.
        RouterState(
            navController = navController,
            globalSnackbarHostState = globalSnackbarHostState,
            showDebugDrawer = isNavigationFlagEnabled,
            bottomSheetNavigator = bottomSheetNavigator,
            isLoggedIn = isLoggedIn,
            registeredAuthMethods = registeredAuthMethods,
            loginIntegration = loginIntegration,
            tabList = tabList,
            notificationsPermissionRequester = pushPermissionState,
            postLoginAction = postLoginAction ?: DeepLinkHandler.DEFAULT,
            isUserActive = isUserActive,
        )
    }
}
