/*
 * Keys a URI by its string form, but for android.resource URIs it appends the night-mode bits of
 * the current configuration, so one resource shown in light and dark mode gets two keys.
 */
package app.cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import app.cache.request.KeyContext

internal class UriKeyFactory : KeyGenerator<Uri> {
    override fun key(item: Uri, context: KeyContext): String {
        return when (item.scheme) {
            // Resource URIs get the night-mode bits of the current configuration appended
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // The masked value, such as UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO, is appended as
                // a decimal integer after the '-'.
                item.toString() + '-' + context.context.resources.configuration
                    .uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
            }
            else -> item.toString()
        }
    }
}
