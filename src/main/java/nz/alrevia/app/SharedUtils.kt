/*
 * Turns incoming links into the relative address that the web view loads.
 */
package nz.alrevia.app

import android.net.Uri

object SharedUtils {
    /**
     * The part of a link that the web app loads: its path (a lone "/" when it has none), then its
     * query and fragment, kept encoded. The scheme and host are dropped, so a link to the web app's
     * domain and an app link give the same page.
     */
    fun extractLinkForWebView(uri: Uri): String = buildString {
        append(uri.encodedPath?.takeIf { it.isNotEmpty() } ?: "/")
        uri.encodedQuery?.let { append('?').append(it) }
        uri.encodedFragment?.let { append('#').append(it) }
    }
}
