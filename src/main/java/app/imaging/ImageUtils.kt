/*
 * Shared image-loading helpers: quiet closing, MIME lookup from a URL, one request manager per
 * view, a cache directory that is created on demand, Int and bitmap config defaults, and a default
 * HTTP client.
 */
package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.webkit.MimeTypeMap
import java.io.Closeable
import java.io.File
import nz.alrevia.app.R

/**
 * Only checked exceptions are swallowed; a RuntimeException thrown by close is rethrown to the
 * caller.
 */
internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
        // Ignore.
    }
}

internal fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url.isNullOrBlank()) {
        return null
    }
    // Fragment and query are cut first, so "a/b.photo.png?x=1#f" gives "png", and a name with no
    // dot gives an empty extension.
    val filename = url.substringBefore('#').substringBefore('?')
    val extension = filename.substringAfterLast('/').substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

internal fun View.requestManagerOf(): g9.s_2 {
    // The request manager is already set on the view.
    (getTag(R.id.coil_request_manager) as? g9.s_2)?.let { return it }

    // The tag is read again under the view's lock so that two racing callers can't each create and
    // attach a manager.
    synchronized(this) {
        // The request manager was set between the last check and
        // acquiring the lock so it's now available.
        (getTag(R.id.coil_request_manager) as? g9.s_2)?.let { return it }

        // Otherwise, create a new request manager and attach it.
        val requestManager = g9.s_2(this)
        // Registering as an attach-state listener lets the manager react when the view is attached
        // to or detached from a window.
        addOnAttachStateChangeListener(requestManager)
        setTag(R.id.coil_request_manager, requestManager)
        return requestManager
    }
}

internal fun Context.cacheDirectory(): File {
    val cacheDir = checkNotNull(cacheDir) { "cacheDir == null" }
    // mkdirs also creates missing parent folders and does nothing when the directory already
    // exists.
    cacheDir.mkdirs()
    return cacheDir
}

internal fun h9.b_2.toInt(scale: Scale): Int {
    return when (this) {
        is h9.b_2.a_2 -> a
        else -> when (scale) {
            // Any value other than a_2 maps to an Int extreme chosen by scale: MIN_VALUE for FILL,
            // MAX_VALUE for FIT.
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Integer.MAX_VALUE
        }
    }
}

/**
 * RGBA_F16 is listed only from API 26, where that config exists.
 */
internal val SUPPORTED_CONFIGS = if (SDK_INT >= Build.VERSION_CODES.O) {
    arrayOf(
        Bitmap.Config.ARGB_8888,
        Bitmap.Config.RGBA_F16,
    )
} else {
    arrayOf(
        Bitmap.Config.ARGB_8888,
    )
}

internal val DEFAULT_CONFIG = when {
    // HARDWARE also exists only from API 26, so older devices fall back to ARGB_8888.
    SDK_INT >= Build.VERSION_CODES.O -> Bitmap.Config.HARDWARE
    else -> Bitmap.Config.ARGB_8888
}

internal val DEFAULT_HTTP_CLIENT = gc0.r_2.a_2()
    .c()
