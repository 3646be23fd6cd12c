package app.deeplink

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Sets the deep link URI pattern for the given app path.
 */
class AppLinkBuilder(private val path: String) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        // The path is appended without encoding, so it must already be a valid URI path segment.
        builder.uriPattern = "https://app.invest.example/$path"
    }
}
