/*
 * Hosts one remembered ComposeInteropWebView inside Compose. provideWebView creates it and hands
 * it down through LocalComposeWebView, and AlreviaWebView uses that view by default.
 * AlreviaWebView wraps the view in a SwipeRefreshLayout and sends back presses either to a
 * modal-close script or to page history. On each update it copies the page's back and forward
 * ability into the flags that enable the back handler.
 */
package syravia.compose

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import nz.alrevia.app.R
import nz.alrevia.feature.syravia.view.ComposeInteropWebView
import refresh.WebViewScrollUpCallback

/**
 * Reading this without an enclosing provideWebView throws, so every AlreviaWebView that relies on
 * the default view must sit inside one.
 */
internal val LocalComposeWebView =
    staticCompositionLocalOf<ComposeInteropWebView> { error("No WebView provided") }

@Composable
internal fun provideWebView(key: Any? = null, content: @Composable () -> Unit) {
    val context = LocalContext.current
    // The same web view survives recomposition and is replaced only when key changes, so page
    // state lasts as long as the key does.
    val webView = remember(key) { ComposeInteropWebView(context) }
    CompositionLocalProvider(LocalComposeWebView provides webView) { content() }
}

@Composable
internal fun AlreviaWebView(
    state: SyraViaState2,
    onUrlChange: (String?) -> Unit,
    modifier: Modifier = Modifier,
    configure: WebView.() -> Unit = {},
    backNavigationEnabled: Boolean = true,
    isDetailModalOpen: Boolean = false,
    flags: SyraViaFlags = rememberWebViewNavState(),
    view: ComposeInteropWebView = LocalComposeWebView.current,
) {
    val coroutineScope = rememberCoroutineScope()

    // Back is taken when navigation is enabled and the page has history of its own (the flags
    // hold canGoBack), or a detail modal is open; an open modal is closed first instead of leaving
    // the page. Otherwise back leaves the page through the route's handler.
    BackHandler(enabled = (backNavigationEnabled && flags.canGoBack.value) || isDetailModalOpen) {
        if (isDetailModalOpen) {
            coroutineScope.launch {
                val action =
                    """
                    document.querySelectorAll('[data-testid="detail-modal--close"]')[0].click()
                    """
                        .trimIndent()
                // Clicks the first element that has the close test id; the script's result is
                // ignored.
                view.evaluateJavascriptForResult(action)
            }
        } else {
            view.goBack()
        }
    }

    // Read during composition so that a change of load state recomposes this function and restarts
    // the effect below.
    val getWebLoadOutcome = state.loadState.value
    val getWatchRoutes = state.nativeRoutes

    LaunchedEffect(view, getWebLoadOutcome, getWatchRoutes) {
        // re-runs when the page load state changes so the watched routes are sent again
        view.nativeAppControls.setupNativeRouting(getWatchRoutes)
    }

    AndroidView(
        factory = { ctx ->
            view.run {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                webViewClient =
                    WrapperWebViewClient(
                        state = state,
                        navigator = flags,
                        onUrlChange = onUrlChange,
                    )
                // Runs after the client is assigned, so configure can replace it.
                view.configure()
                val refreshLayout = SwipeRefreshLayout(ctx, null)
                refreshLayout.id = R.id.alrevia_web_view_swipe_refresh_layout
                // The pull needed to trigger a refresh is twice the spinner's end offset.
                refreshLayout.setDistanceToTriggerSync(refreshLayout.progressViewEndOffset * 2)
                refreshLayout.setOnChildScrollUpCallback(WebViewScrollUpCallback(view))
                refreshLayout.setOnRefreshListener(WebViewRefreshListener(view, refreshLayout))
                // The remembered view may still sit in a layout from an earlier factory call.
                // Android refuses to add a child that already has a parent, so that old parent is
                // emptied first.
                val viewParent = view.parent
                (viewParent as? ViewGroup)?.removeAllViews()
                refreshLayout.addView(view)
                refreshLayout
            }
        },
        modifier = modifier,
        update = { refreshLayout ->
            val activeWebView =
                refreshLayout.children.filterIsInstance<ComposeInteropWebView>().firstOrNull()
                    ?: return@AndroidView

            run {
                // Runs on the first update and again whenever the update block reruns. The
                // callback receives the stored acting-as value together with the state and the
                // view.
                activeWebView.evaluateJavascript(
                    "window.localStorage.getItem('actingAsId')",
                    ActingAsIdCallback(activeWebView, state, view),
                )
                // These values feed the BackHandler's enabled check above, so back is only
                // intercepted once the page reports history.
                flags.canGoBack.value = activeWebView.canGoBack()
                flags.canGoForward.value = activeWebView.canGoForward()
            }
        },
    )
}

/**
 * One flags instance per call site, kept across recompositions.
 */
@Composable
internal fun rememberWebViewNavState() = remember { SyraViaFlags() }
