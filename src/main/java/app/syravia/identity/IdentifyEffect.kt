package app.syravia.identity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonPrimitive
import syravia.compose.LocalComposeWebView
import syravia.compose.WebViewLoadStatus
import syravia.compose.SyraViaState2 as SyraViaState

@Composable
internal fun IdentityEffect(
    identity: String?,
    path: String,
    webViewState: SyraViaState,
    onLoadingChange: () -> Unit,
) {
    val webView = LocalComposeWebView.current
    val isIdentified = remember { mutableStateOf(false) }
    val isLoading by remember {
        derivedStateOf { webViewState.loadState.value == WebViewLoadStatus.Loading }
    }
    // Initialise the native app controls before any identify call is made
    LaunchedEffect(webView) {
        webView.nativeAppControls.awaitNativeAppControlsAvailable()
        isIdentified.value = true
    }

    // This runs again on each change of identity or loading state, so onLoadingChange can be
    // called many times.
    LaunchedEffect(identity, isLoading) {
        // Runs whenever the identity or the loading state changes
        onLoadingChange()
    }
    // Nothing below runs until init has finished and isIdentified has been set.
    if (!isIdentified.value) return

    LaunchedEffect(path, identity) {
        // Identify is called only on paths that contain "portfolio"; other paths never send it.
        if (path.contains("portfolio")) {
            // A web view with a non-null tag has already been identified, so identify is called at
            // most once per view.
            if (identity != null && webView.tag == null) {
                webView.evaluateJavascriptForResult("nativeAppControls.rudderIdentify(${JsonPrimitive(identity)})")
                // Marks the web view so the identify call runs only once
                webView.tag = identity
            }
        }
    }
}
