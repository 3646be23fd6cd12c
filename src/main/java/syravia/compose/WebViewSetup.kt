package syravia.compose

import android.webkit.WebView
import app.downloads.WebDownloadListener
import chrome.ChromeClientHelper
import filechooser.FileChooserHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.alrevia.feature.syravia.SyraViaViewModel
import nz.alrevia.feature.syravia.downloads.DownloadViewModel
import androidx.compose.runtime.MutableState
import app.syravia.navigation.ModalPresenceWatcher

/**
 * Configure WebView for use in WebPage wrapper view
 */
class WebViewSetup(
    private val viewModel: SyraViaViewModel,
    private val downloadViewModel: DownloadViewModel,
    private val chromeClientHelper: ChromeClientHelper,
    private val fileChooserHelper: FileChooserHelper,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>
) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        // Appended only when missing, so running setup again on the same WebView leaves just one
        // copy of the token.
        if (view.settings.userAgentString.contains(viewModel.userAgent).not()) {
            view.settings.userAgentString += " ${viewModel.userAgent}"
        }
        view.setDownloadListener(WebDownloadListener(downloadViewModel))
        // Replaces any chrome client set earlier on this view.
        view.webChromeClient = WebChromeClientImpl(chromeClientHelper, fileChooserHelper)

        // The observer runs inside the given scope, so it stops when that scope is cancelled.
        // Whether the page shows a detail modal is written into loadingState.
        scope.launch {
            ModalPresenceWatcher(
                webView = view,
                onVisibilityChanged = BooleanStateSetter(loadingState),
            ).watch()
        }
    }
}
