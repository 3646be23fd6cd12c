/*
 * Hosts the web screen. Once the view model's session state is Loaded, it builds a web state from
 * the base URL plus the given path and shows it in a scaffold. Web callbacks are wired to
 * navigation, downloads, page messages and identity effects. On entry, a path that maps to a
 * native route leaves this screen, and ApplyCookiesJob starts in the view model scope. A fading
 * overlay, driven by the view model's visible flag, is laid out over the content.
 */
package syravia.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.snackbar.AppSnackbarHost
import app.downloads.DownloadEffect
import app.syravia.identity.IdentityEffect
import app.syravia.navigation.WebMessageHandlerEffect
import app.syravia.navigation.WebNavigationEffect
import filechooser.rememberFileChooserHandler
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.statusBarsPadding
import app.navigation.route.Route
import app.navigation.route.navigateTo
import nz.alrevia.feature.syravia.SyraViaViewModel
import nz.alrevia.feature.syravia.downloads.DownloadViewModel
import permissions.rememberCameraPermissionHandler
import app.navigation.SyraViaRoute
import app.ui.scaffold.AppScaffold
import syravia.compose.WebSessionState as Config

/**
 * Both view models default to the context's ViewModelStoreOwner rather than a navigation entry, so
 * they are shared with other users of that owner; the context must be a ViewModelStoreOwner or the
 * cast throws.
 */
@Composable
fun AlreviaSyraVia(
    path: String,
    onPathChanged: (String) -> Unit,
    onNavigateToRoute: (Route) -> Unit,
    navController: NavController,
    onSignUpComplete: () -> Unit,
    modifier: Modifier = Modifier,
    navigator: SyraViaFlags = rememberWebViewNavState(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    shouldHideToolbar: Boolean = false,
    showTitleBar: Boolean = true,
    syraViaViewModel: SyraViaViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    ),
    downloadViewModel: DownloadViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    )
) {
    val model = syraViaViewModel

    val scope = rememberCoroutineScope()
    // Collected as State, so each emission recomposes readers such as the session and
    // pending-route checks below.
    val uiState = model.state.stateFlow.collectAsState()
    val webView = LocalComposeWebView.current

    // Runs once per entry into composition; a path that maps to a native route replaces the web
    // wrapper entry, since inclusive pops SyraViaRoute itself from the back stack.
    LaunchedEffect(true) {
        model.findRoute(path)?.let {
            navController.navigateTo(it) {
                popUpTo(SyraViaRoute(path = "").route) {
                    inclusive = true
                }
            }
        }
    }

    LaunchedEffect(true) {
        // Launched in viewModelScope, not the effect's scope, so the job is not cancelled when
        // this composable leaves composition.
        model.viewModelScope.launch { ApplyCookiesJob(model).run() }
    }

    // Derived state notifies readers only when sessionState itself changes, not on every other
    // state emission.
    val config by remember { derivedStateOf { uiState.value.sessionState } }
    if (config is Config.Loaded) {

        // The page URL is the loaded base url with path appended, so base U and path /a give U/a;
        // it is empty when the session is not Loaded.
        val currentPath = remember { derivedStateOf { (config as? Config.Loaded)?.let { loaded -> loaded.url + path }.orEmpty() } }

        val fileChooser = rememberFileChooserHandler()
        val cameraPermission = rememberCameraPermissionHandler()

        val url = currentPath.value
        val paths = model.nativeRoutes.map { it.path }
        // userId may be null; the web state below receives it as an empty string.
        val accountId = (config as Config.Loaded).userId

        // Keyed on url, so a new base URL builds a fresh web state and drops the old one.
        val syraViaState = remember(url) {
            SyraViaState2(
                url,
                accountId.orEmpty(),
                paths
            )
        }

        // Handed to WebViewSetup; its value is read in the scaffold content and passed to the web
        // view as showError.
        val showErrorState = remember { mutableStateOf(false) }

        AppScaffold(
            modifier = modifier.fillMaxSize(),
            snackbarHost = { AppSnackbarHost(snackbarHostState, Modifier.padding(bottom = 24.dp)) }
        ) { paddingValues ->
            val showError = showErrorState.value
            // System-bar and keyboard insets are applied before the scaffold's own padding, so the
            // page clears all of them.
            val webViewModifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
                .padding(paddingValues)
            // Rebuilt only when one of its inputs changes, so the web view keeps the same callback
            // between recompositions.
            val urlChangeHandler = remember(currentPath, onNavigateToRoute, syraViaState, onPathChanged) {
                UrlChangeHandler(onNavigateToRoute, syraViaState, onPathChanged, currentPath)
            }
            // Null URLs from the web view are ignored; the others go to UrlChangeHandler.
            AlreviaWebView(
                syraViaState,
                { url -> url?.let(urlChangeHandler) },
                webViewModifier,
                WebViewSetup(model, downloadViewModel, cameraPermission, fileChooser, scope, showErrorState),
                showTitleBar,
                showError,
                navigator,
                webView
            )

            DownloadEffect(snackbarHostState, downloadViewModel)

            // Messages of the page: a native path opens its route, a finished sign-up takes over the
            // page's session.
            WebMessageHandlerEffect(
                onNativeRouteCapture = PathNavigationHandler(model, onNavigateToRoute),
                onSignUpComplete = CookieSyncHandler(model, onSignUpComplete)
            )

            // Keyed on the pending route; NavigationResultEffect clears it so the same route is not
            // followed twice.
            LaunchedEffect(uiState.value.navigateToRoute) {
                NavigationResultEffect(onNavigateToRoute, model, uiState).invoke()
            }

            IdentityEffect(accountId, path, syraViaState, LoadingIndicatorEffect(syraViaState, model))

            // Reading loadState.value here makes this content recompose whenever the load status
            // changes.
            WebNavigationEffect(shouldHideToolbar, syraViaState.loadState.value)
            // A finished page hides the loading overlay that a loading page showed.
            LaunchedEffect(syraViaState.loadState.value) {
                if (syraViaState.loadState.value == WebViewLoadStatus.Finished) ClearLoadingAction(model)()
            }
        }
    }

    // Loading overlay drawn above the web content
    Box(modifier = Modifier.fillMaxSize()) {
        // Outside the Loaded check, so the overlay can show while the session is still loading.
        AnimatedVisibility(
            visible = model.visible.value,
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(bottom = 24.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            WebScreenContent.contentLambda(this)
        }
    }
}
