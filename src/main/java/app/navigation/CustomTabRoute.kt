package app.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import app.navigation.route.ContextRoute

/**
 * Launch a custom tab on the device.
 *
 * @property url The URL of the page to load in the custom tab.
 * @property [extraHeaders] headers sent along with the request for the page
 * @property session custom tabs session used to build the intent
 *
 */
data class CustomTabRoute(
    val url: String,
    val extraHeaders: Map<String, String> = emptyMap<String, String>(),
    val session: CustomTabsSession? = null
) : ContextRoute {
    override val route: String = "custom_tab"

    override fun register(context: Context) {
        // create the custom tab intent
        val intent = CustomTabsIntent.Builder(session).build().intent

        // add the headers
        val bundle = intent.getBundleExtra(Browser.EXTRA_HEADERS) ?: Bundle()
        // Entries with the same key as a header already in the bundle replace it.
        extraHeaders.forEach { (key, value) -> bundle.putString(key, value) }
        // The bundle is put back because a new one is created when the intent had no headers yet.
        intent.putExtra(Browser.EXTRA_HEADERS, bundle)

        // point the intent at the url and open it
        intent.data = Uri.parse(url)
        // The context is passed straight to startActivity, so a non-Activity context may need a
        // new-task flag on the intent.
        ContextCompat.startActivity(context, intent, null)
    }
}
