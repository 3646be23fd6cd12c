/*
 * Routes each URL the web view reports: a different host opens as a custom tab, while the same
 * host updates the stored page URL and reports its path.
 */
package syravia.compose

import android.net.Uri
import androidx.compose.runtime.State
import app.navigation.CustomTabRoute
import app.navigation.route.Route

internal class UrlChangeHandler(
    private val onNavigate: (Route) -> Unit,
    private val webState: SyraViaState2,
    private val onUrlChanged: (path: String) -> Unit,
    private val currentUrl: State<String>
) : (String) -> Unit {
    override fun invoke(newUrl: String) {
        val currentUri = Uri.parse(currentUrl.value)
        val newUri = Uri.parse(newUrl)

        // Hosts compare as strings: current host a and new host b open a custom tab, while
        // matching hosts, including both null, stay in the web view.
        if (currentUri.host != newUri.host) {
            onNavigate(CustomTabRoute(newUrl))
        } else {
            // If there is a query - we will have it here: "?foo=bar&baz=1"
            val pathWithQuery = if (newUri.query != null) {
                "${newUri.path}?${newUri.query}"
            } else {
                newUri.path.toString()
            }
            webState.currentPath.value = newUrl
            onUrlChanged(pathWithQuery)
        }
    }
}
