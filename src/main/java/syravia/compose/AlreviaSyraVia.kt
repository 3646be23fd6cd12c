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
import androidx.navigation.NavHostController
import banner.EnvironmentBanner
import designsystem.AppSnackbarHost
import app.downloads.DownloadEffect
import app.syravia.identity.IdentityEffect
import effects.LoadingEffect
import filechooser.rememberFileChooserHandler
import kotlinx.coroutines.launch
import modifiers.imePadding
import modifiers.navigationBarsPadding
import modifiers.statusBarsPadding
import app.navigation.route.Route
import navigation.navigate
import nz.alrevia.feature.syravia.downloads.DownloadViewModel
import permissions.rememberCameraPermissionHandler
import app.navigation.SyraViaRoute
import scaffold.AppScaffold

@Composable
fun AlreviaSyraVia(
    path: String,
    onPathChanged: (String) -> Unit,
    onNavigateToRoute: (Route) -> Unit,
    navController: NavHostController,
    onSignUpComplete: () -> Unit,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    isVisible: Boolean = false,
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
    val uiState = model.store.state.collectAsState()
    val webView = LocalComposeInteropWebView.current

    // Runs once per entry into composition; a path that maps to a native route replaces the web
    // wrapper entry, since inclusive pops SyraViaRoute itself from the back stack.
    LaunchedEffect(true) {
        model.findRoute(path)?.let {
            navController.navigate(it) {
                popUpTo(SyraViaRoute.routePattern) {
                    inclusive = true
                }
            }
        }
    }

    LaunchedEffect(true) {
        // Launched in the view model scope so loading continues if this composable leaves
        // composition before it completes.
        model.viewModelScope.launch { model.loadConfig() }
    }

    val config by remember { derivedStateOf { uiState.value.config } }
    // Nothing but the loading overlay is drawn until the config has loaded.
    if (config is Config.Loaded) {

        // The derived path is remembered once, so a later change to path does not rebuild it; an
        // unloaded config yields an empty string.
        val currentPath = remember { derivedStateOf { (config as? Config.Loaded)?.let { loaded -> loaded.url + path }.orEmpty() } }

        val environment = (config as Config.Loaded).environment
        val fileChooser = rememberFileChooserHandler()
        val cameraPermission = rememberCameraPermissionHandler()

        val url = currentPath.value
        val paths = model.nativeRoutes.map { it.path }
        val accountId = uiState.value.identity.value?.account?.id

        // Keyed on url only: a changed accountId or route list alone keeps the existing state
        // object.
        val syraViaState = remember(url) {
            SyraViaState(
                url,
                accountId,
                paths
            )
        }

        val showErrorState = remember { mutableStateOf(false) }

        AppScaffold(
            modifier = modifier.fillMaxSize(),
            snackbarHost = { AppSnackbarHost(snackbarHostState, bottomPadding = 24.dp) }
        ) { paddingValues ->
            val showError = showErrorState.value
            val webViewModifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
                .padding(paddingValues)
            // Recreated only when one of its keyed inputs changes, so the web view keeps a stable
            // handler across recompositions.
            val urlChangeHandler = remember(currentPath, onNavigateToRoute, syraViaState, onPathChanged) {
                UrlChangeHandler(onNavigateToRoute, syraViaState, onPathChanged, currentPath)
            }
            SyraViaWebView(
                syraViaState,
                urlChangeHandler,
                webViewModifier,
                WebViewCallbacks(model, downloadViewModel, fileChooser, cameraPermission, scope, showErrorState),
                showTitleBar,
                showError,
                navigator,
                webView
            )

            DownloadEffect(snackbarHostState, downloadViewModel)

            // Identity is cleared before navigating so the same identity result is not acted on
            // again on return.
            IdentityEffect(
                onNavigateToRoute = { route ->
                    model.clearIdentity()
                    onNavigateToRoute(route)
                },
                onSignUpComplete = {
                    model.clearIdentity()
                    onSignUpComplete()
                }
            )

            // Keyed on the pending route; onRouteNavigated clears it so the same route is not
            // followed twice.
            LaunchedEffect(uiState.value.navigateToRoute) {
                uiState.value.navigateToRoute?.let { route ->
                    onNavigateToRoute(route)
                    model.onRouteNavigated()
                }
            }

            EnvironmentBanner(environment, path, syraViaState) { model.onEnvironmentBannerClick() }

            LoadingEffect(isVisible, syraViaState.loadingState.value)
            // Forwards each loading state change so the view model can drive showLoading.
            LaunchedEffect(syraViaState.loadingState.value) {
                model.onLoadingStateChanged(syraViaState.loadingState.value)
            }
        }
    }

    // Loading overlay drawn above the web content
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = model.showLoading.value,
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(bottom = 24.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            SyraViaLoadingIndicator()
        }
    }
}
