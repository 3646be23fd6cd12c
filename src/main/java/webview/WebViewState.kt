/*
 * Holds Compose snapshot state for one web view: content, loading state, title, icon, current URL
 * and pending requests. Compose readers see each change.
 */
package webview

import android.os.Bundle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

class WebViewState(webContent: WebContent) {
    var webContent by mutableStateOf(webContent)

    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)

    var pageTitle: String? by mutableStateOf(null)

    var pageIcon: String? by mutableStateOf(null)

    /**
     * A snapshot list, so adding or removing requests is observable like the fields above.
     */
    val pendingRequests = SnapshotStateList<WebViewRequest>()

    var currentUrl: String? by mutableStateOf(null)
    /**
     * A plain field, not snapshot state, so assigning it triggers no recomposition.
     */
    var savedState: Bundle? = null
    /**
     * Exposes the MutableState object itself, starting as null, meaning not yet known.
     */
    val canGoBack = mutableStateOf<Boolean?>(null)
}
