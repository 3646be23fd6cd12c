/*
 * Chooses where a clicked URL opens. Links to other hosts open in a custom tab, while links with
 * no host, or on the two listed domains and their subdomains, open in the in-app web view with a
 * title bar.
 */
package app.explore

import androidx.core.net.toUri
import app.navigation.SyraViaRoute
import app.navigation.customTabRoute
import app.navigation.route.Route
import nz.alrevia.app.SharedUtils

class UrlClickHandler(private val onOpen: (Route) -> Unit) : (String) -> Unit {
    override fun invoke(raw: String) {
        val uri = raw.toUri()
        val host = uri.host
        val route = if (host != null && !isHostOf(host, "app.invest.example") && !isHostOf(host, "staging.invest.example")) {
            uri.toString().customTabRoute()
        } else {
            SyraViaRoute(SharedUtils.extractLinkForWebView(uri), showTitleBar = true)
        }
        return onOpen(route)
    }

    /**
     * Matches the domain itself or any subdomain, ignoring case; "xapp.invest.example" does not
     * match because a dot must come before the domain.
     */
    private fun isHostOf(host: String, domain: String): Boolean {
        val name = host.lowercase()
        return name == domain || name.endsWith(".$domain")
    }
}
