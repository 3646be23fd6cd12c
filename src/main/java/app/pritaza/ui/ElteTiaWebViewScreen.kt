package app.pritaza.ui

import android.annotation.SuppressLint
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.tracking.ElteTiaCancelledEvent
import app.ui.ToolbarIconButton
import app.ui.scaffold.AppScaffold
import app.ui.scroll.contentScroll
import app.ui.scroll.rememberContentScrollState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import nz.alrevia.app.R
import nz.alrevia.core.tracking.AnalyticsViewModel

/**
 * Web view for a direct account transfer top-up.
 *
 * Loads [redirectUrl] and, once the web view reaches the instant transfer return path,
 * calls [onReturn] with the `cid` and `error` query parameters. Closing the screen or
 * pressing back tracks a cancellation and calls [onReturn] with `(null, "UNSURE")`.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ElteTiaWebViewScreen(
    redirectUrl: String,
    modifier: Modifier = Modifier,
    onReturn: (String?, String?) -> Unit,
) {
    val webViewState = rememberWebViewState(redirectUrl)
    val viewModel: AnalyticsViewModel = hiltViewModel()

    // URL handled by the last run of the effect below
    val previousUrl = remember { mutableStateOf<String?>(null) }
    // Uses the previous URL, not the one being loaded, so a cancellation is attributed to the page
    // the user was on; it stays null until the first load completes.
    val entityValue = previousUrl.value?.let { Uri.parse(it).path }

    AppScaffold(
        modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
        {
            BackButton(UnsureClickAction(entityValue, viewModel, onReturn))
        },
    ) { paddingValues ->
        WebView(
            state = webViewState,
            modifier = Modifier.padding(paddingValues).contentScroll(rememberContentScrollState()),
            onCreated = WebViewSettingsConfigurator,
        )
    }

    // Hardware back does the same as the close button: it tracks a cancellation and returns
    // "UNSURE".
    BackHandler {
        viewModel.track(ElteTiaCancelledEvent(entityValue ?: ""))
        onReturn(null, "UNSURE")
    }

    // Keyed on the last loaded URL, so this reruns once per completed navigation, not on every
    // recomposition.
    LaunchedEffect(webViewState.lastLoadedUrl) {
        val loadedUrl = webViewState.lastLoadedUrl
        // The initial redirect page is skipped so its own query parameters are never treated as a
        // result.
        if (loadedUrl != null && loadedUrl != redirectUrl) {
            val uri = Uri.parse(loadedUrl)
            val error = uri.getQueryParameter("error")
            // A cancellation is tracked on any page carrying this error, even when it is not the
            // return path.
            if (error == "Payment cancelled") {
                viewModel.track(ElteTiaCancelledEvent(entityValue ?: ""))
            }
            // Only the return path ends the flow; other pages just update the previous URL.
            if (uri.path == "/wallet/instant-transfer/return") {
                onReturn(uri.getQueryParameter("cid"), error)
            }
        }
        // This runs after the checks so the tracking above still sees the page before this one.
        previousUrl.value = loadedUrl
    }
}

/**
 * Close button shown in the top bar of [ElteTiaWebViewScreen].
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ToolbarIconButton(
        "",
        modifier,
        onClick,
        Icons.Filled.Close,
        R.string.content_description_cancel,
    )
}
